package com.dormelor.sdk.library

import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry

/** The watch history; hands on to VideoDownloadDbHelper. */
class u906u906u909u913u914u905u90fu907 private constructor() {
    /** The history entries of the video [id]. */
    fun ऌऌओऌएईईऌऐऐ(id: Int): List<VideoLookHistoryEntry> = VideoDownloadDbHelper.getInstance().queryHistory().filter { it.id == id }

    /** Saves [entry], replacing the video's earlier one. */
    fun ईऊऔऊऋइऌइउ(entry: VideoLookHistoryEntry) = VideoDownloadDbHelper.getInstance().insert(entry)

    companion object {
        private val history = u906u906u909u913u914u905u90fu907()

        @JvmStatic
        fun ऋअऊअअओऔऐ() = history
    }
}
