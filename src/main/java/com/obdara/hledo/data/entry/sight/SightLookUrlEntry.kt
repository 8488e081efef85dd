package com.obdara.hledo.data.entry.sight

import com.google.gson.annotations.SerializedName

/** A parse line's answer: code 200 and the play URL of the asked definition. */
class SightLookUrlEntry {
    var code = 0
    @SerializedName("result")
    var url: String? = null
}
