package com.dormelor.sdk.library

/** A reward ad was watched to its end. */
class RewardWatchedEvent
