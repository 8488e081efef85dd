package com.dormelor.sdk.library

import android.database.sqlite.SQLiteDatabase
import com.obdara.hledo.data.database.local.table.VideoCollectionEntry

/** The collected videos: a table of the local database (VideoDownloadDbHelper). */
object CollectionDbHelper {
    private val db: SQLiteDatabase
        get() = VideoDownloadDbHelper.getInstance().writableDatabase.apply {
            execSQL("CREATE TABLE IF NOT EXISTS collection (id INTEGER PRIMARY KEY, type_pid INTEGER)")
        }

    @JvmStatic
    fun getInstance() = this

    fun isCollected(id: Int): Boolean = db.rawQuery("SELECT 1 FROM collection WHERE id = ?", arrayOf(id.toString())).use { it.count > 0 }

    fun insert(entry: VideoCollectionEntry) = db.execSQL("INSERT OR REPLACE INTO collection VALUES (?, ?)", arrayOf(entry.id, entry.type_pid))

    fun delete(id: Int) = db.execSQL("DELETE FROM collection WHERE id = ?", arrayOf(id))
}
