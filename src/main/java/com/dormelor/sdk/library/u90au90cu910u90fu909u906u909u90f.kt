package com.dormelor.sdk.library

/** Casting started: the screen's own player gives way. */
class u90au90cu910u90fu909u906u909u90f
