package com.obdara.hledo.data.entry.sight

/** A video's share data: the text shared. */
class SightLookShareDataEntry {
    var content = ""
}
