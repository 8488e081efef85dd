package com.dormelor.sdk.library

import com.obdara.hledo.data.entry.vd.VideoDetailBean

/** An episode's play data ([इआउइ], null when the request failed) for the request's source page or type [ईआईऊऋईऐ] (2 play, 4 add). */
class DetailResult(val इआउइ: VideoDetailBean?, val ईआईऊऋईऐ: Int)
