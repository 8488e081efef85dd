package com.dormelor.sdk.library

/** The ad before an episode is over: the episode may start. */
class EpisodeAdOverEvent
