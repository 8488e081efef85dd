package com.dormelor.sdk.library

/** A value a cast device reports. */
class CastEventValue<T>(val value: T)
