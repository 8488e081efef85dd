package com.dormelor.sdk.library

/**
 * A check the server asks for before it plays: type [type] 1 the slide page at [url], 2 a phone
 * code (on the video screen its VIP page); [source] the request's source page or type (0 the detail).
 */
class CheckInfo(val url: String?, val type: Int, val source: Int)
