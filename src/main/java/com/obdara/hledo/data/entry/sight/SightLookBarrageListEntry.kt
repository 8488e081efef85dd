package com.obdara.hledo.data.entry.sight

/** A barrage message of an episode. */
class SightLookBarrageListEntry {
    var content = ""
}
