package com.dormelor.sdk.library

/** The server counted a watched reward ad; the stored counts are up to date. */
class RewardCountedEvent
