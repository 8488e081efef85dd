package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.vd.VideoDetailBean

/** An episode's play data ([detail], null when the request failed) for the request's source page or type [type] (2 play, 4 add). */
class DetailResult(val detail: VideoDetailBean?, val type: Int)
