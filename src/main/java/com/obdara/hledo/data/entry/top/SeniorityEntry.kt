package com.obdara.hledo.data.entry.top

/** A rank list tab (id, name), or a video of a rank list (id, name, score). */
class SeniorityEntry {
    var id = 0
    var name = ""
    var score: String? = null
}
