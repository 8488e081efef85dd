/*
 * Reads and writes each video's intro and outro skip values as rows of the skip table, in the
 * database that VideoDownloadDbHelper opens.
 */
package com.dormelor.sdk.library

import com.obdara.hledo.data.database.local.table.VideoSkipEntry

/** The stored intro and outro skips, per video, in the local database's skip table. */
class VideoSkipManager private constructor() {
    /**
     * It is fetched on each use, so it follows the helper that getInstance gives for the running
     * application.
     */
    private val db get() = VideoDownloadDbHelper.getInstance()

    /**
     * Returns an empty list when the video has no row. Because id is the table's primary key, the
     * list holds at most one entry.
     */
    fun queryItemSkip(videoId: Int): List<VideoSkipEntry> =
        db.readableDatabase.rawQuery("SELECT progress_head, progress_end FROM skip WHERE id = ?", arrayOf(videoId.toString())).use { c ->
            List(c.count) { c.moveToNext(); VideoSkipEntry().apply { id = videoId; progress_head = c.getInt(0); progress_end = c.getInt(1) } }
        }

    fun hasItem(videoId: Int) = queryItemSkip(videoId).isNotEmpty()

    /**
     * INSERT OR REPLACE overwrites the row that has the same id, so saving again updates the
     * video's skips.
     */
    fun saveItem(entry: VideoSkipEntry) =
        db.writableDatabase.execSQL("INSERT OR REPLACE INTO skip VALUES (?, ?, ?)", arrayOf(entry.id, entry.progress_head, entry.progress_end))

    fun deleteItem(videoId: Int) = db.writableDatabase.delete("skip", "id = ?", arrayOf(videoId.toString()))

    companion object {
        private val manager = VideoSkipManager()

        @JvmStatic
        fun getInstance() = manager
    }
}

/** The skips of the video changed (null: removed). */
class VideoSkipEvent(val entry: VideoSkipEntry?)
