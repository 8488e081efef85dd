package com.obdara.hledo.data.entry.sight

/** A video's share data (minimal: the video screen's model only passes it on). */
class SightLookShareDataEntry
