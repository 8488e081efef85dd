package com.dormelor.sdk.library

import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry

/** The watch history; hands on to VideoDownloadDbHelper. */
class WatchHistory private constructor() {
    /** The history entries of the video [id]. */
    fun entriesOf(id: Int): List<VideoLookHistoryEntry> = VideoDownloadDbHelper.getInstance().queryHistory().filter { it.id == id }

    /** Saves [entry], replacing the video's earlier one. */
    fun save(entry: VideoLookHistoryEntry) = VideoDownloadDbHelper.getInstance().insert(entry)

    companion object {
        private val history = WatchHistory()

        @JvmStatic
        fun getInstance() = history
    }
}
