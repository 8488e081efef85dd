package com.obdara.hledo.data.entry.top

/** A hot search word. */
class HotSearchEntry {
    var id = 0
    var name: String? = null
}
