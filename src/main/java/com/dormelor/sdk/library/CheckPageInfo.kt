package com.dormelor.sdk.library

/** A page the video screen shows first: the check page at url (vid 1) or the VIP page (vid 2), for which request (0 the detail). */
class CheckPageInfo(val url: String?, val vid: Int, val requestType: Int)
