package com.obdara.hledo.data.entry.top

/** A home title tab; its type names the page it shows (1 ranking, 2 partner). */
class BattenTopTitleEntry {
    var id = 0
    var name: String? = null
    var type = 0
}
