package com.obdara.hledo.data.entry.sight

/** The answer to collecting a video (minimal: the members its observer reads). */
class CollectionSightLookVideoEntry {
    var vod_id = 0
    var type_pid = 0
}
