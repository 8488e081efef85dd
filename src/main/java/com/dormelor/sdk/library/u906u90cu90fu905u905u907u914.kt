package com.dormelor.sdk.library

/** The ad before an episode is over: the episode may start. */
class u906u90cu90fu905u905u907u914
