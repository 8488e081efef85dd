package com.obdara.hledo.data.entry.top

/** A rank list tab (id, name), or a video of a rank list (id, name, score, type_pid: 6 a short drama). */
class SeniorityEntry {
    var id = 0
    var name = ""
    var score: String? = null
    var type_pid = 0
}
