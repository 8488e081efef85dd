package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.sight.SightLookUrlEntry

/** A parse line's answer (null when it failed) and the line's index. */
class UrlParseResult(val entry: SightLookUrlEntry?, val index: Int)
