package com.obdara.hledo.data.entry.scout

/** A search suggestion: a video whose name matches the keyword. */
class ScoutAroundExtendEntry {
    var id = 0
    var vod_name = ""
}
