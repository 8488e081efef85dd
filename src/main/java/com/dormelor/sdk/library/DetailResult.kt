package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.vd.VideoDetailBean

/** An episode's play data ([bean], null when the request failed) for the request's [sourcePage]. */
class DetailResult(val bean: VideoDetailBean?, val sourcePage: Int)
