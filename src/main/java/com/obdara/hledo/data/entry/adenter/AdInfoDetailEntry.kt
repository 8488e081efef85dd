package com.obdara.hledo.data.entry.adenter

import java.io.Serializable

/** One configured ad: its SDK source and id, and how often it may show. */
class AdInfoDetailEntry : Serializable {
    var ad_id = 0
    var ad_type = 0
    var ad_source_id = 0
    var sdk_ad_id: String? = null
    var num = 0
    var interval_time = 0
    /** 1: shown before a short-video episode also where only new users' ads play. */
    var new_user_has_ad = 0
}
