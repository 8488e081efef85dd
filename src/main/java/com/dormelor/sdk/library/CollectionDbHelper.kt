package com.dormelor.sdk.library

import com.obdara.hledo.data.database.local.table.VideoCollectionEntry

/** The collected videos, in the local database's collection table. */
object CollectionDbHelper {
    private val db get() = VideoDownloadDbHelper.getInstance()

    @JvmStatic
    fun getInstance() = this

    fun isCollected(id: Int): Boolean =
        db.readableDatabase.rawQuery("SELECT 1 FROM collection WHERE id = ?", arrayOf(id.toString())).use { it.count > 0 }

    fun insert(entry: VideoCollectionEntry) =
        db.writableDatabase.execSQL("INSERT OR REPLACE INTO collection VALUES (?, ?)", arrayOf(entry.id, entry.type_pid))

    fun delete(id: Int) = db.writableDatabase.execSQL("DELETE FROM collection WHERE id = ?", arrayOf(id))
}
