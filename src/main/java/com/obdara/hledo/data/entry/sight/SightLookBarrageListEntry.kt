package com.obdara.hledo.data.entry.sight

/** A barrage message of an episode (minimal: the video screen's model only passes it on). */
class SightLookBarrageListEntry
