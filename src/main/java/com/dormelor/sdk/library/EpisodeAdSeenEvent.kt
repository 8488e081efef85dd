package com.dormelor.sdk.library

/** Back on the short-video screen after an episode's ad: the episode counts as seen. */
class EpisodeAdSeenEvent
