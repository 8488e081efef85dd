package com.dormelor.sdk.library

/** Back on the short-video screen after a login. */
class u913u913u910u910u90au907u908u909
