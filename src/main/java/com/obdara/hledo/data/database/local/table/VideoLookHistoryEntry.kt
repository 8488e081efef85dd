package com.obdara.hledo.data.database.local.table

/** A watched video, a row of the local history table (VideoDownloadDbHelper). */
class VideoLookHistoryEntry {
    var id = 0
    var name: String? = null
    var coverUrl: String? = null
    var videoDesc: String? = null
    var videoType = 0
    var collection = 0
    var updateTime = 0L
    var current = 0
    var contentPosition = 0L
    var duration = 0L
    var video_is_selected = 0
}
