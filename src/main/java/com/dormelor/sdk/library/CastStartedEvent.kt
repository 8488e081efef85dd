package com.dormelor.sdk.library

/** Casting started: the screen's own player gives way. */
class CastStartedEvent
