package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.vd.VideoDetailBean

/** An episode's play data (null when the request failed), for the request of requestType (2 play, 4 add). */
class CollectionInfoResult(val bean: VideoDetailBean?, val requestType: Int)
