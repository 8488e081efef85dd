package com.dormelor.sdk.library

/** A value a cast device reports. */
class u905u90au914u906u910u909u90c<T>(val value: T)
