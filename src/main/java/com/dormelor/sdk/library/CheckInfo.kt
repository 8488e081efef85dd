package com.dormelor.sdk.library

/** A check the server asks for before it plays: vid 1 the slide page at [url], vid 2 a phone code; [sourcePage] as requested. */
class CheckInfo(val url: String?, val vid: Int, val sourcePage: Int)
