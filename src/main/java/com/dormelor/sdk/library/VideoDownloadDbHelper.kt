package com.dormelor.sdk.library

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.obdara.hledo.data.database.local.table.VideoDownloadEntity
import com.obdara.hledo.data.database.local.table.VideoLookHistoryEntry
import com.obdara.hledo.root.init.MyApplication

/** The app's local database: the watch history and the download records, each row kept as JSON under its key. */
class VideoDownloadDbHelper private constructor(private val app: MyApplication) : SQLiteOpenHelper(app, "eye_local.db", null, 1) {
    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, update_time INTEGER, json TEXT)")
        db.execSQL("CREATE TABLE download (collection_id INTEGER PRIMARY KEY, complete INTEGER, json TEXT)")
        db.execSQL("CREATE TABLE skip (id INTEGER PRIMARY KEY, progress_head INTEGER, progress_end INTEGER)")
        db.execSQL("CREATE TABLE collection (id INTEGER PRIMARY KEY, type_pid INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Adds the entry, replacing the earlier one of the same video. */
    fun insert(entry: VideoLookHistoryEntry) =
        writableDatabase.execSQL("INSERT OR REPLACE INTO history VALUES (?, ?, ?)", arrayOf(entry.id, entry.updateTime, gson.toJson(entry)))

    /** Adds the record, replacing the earlier one of the same episode. */
    fun insert(entity: VideoDownloadEntity) =
        writableDatabase.execSQL("INSERT OR REPLACE INTO download VALUES (?, ?, ?)", arrayOf(entity.collection_id, entity.complete, gson.toJson(entity)))

    /** The watch history, latest first. */
    fun queryHistory() = query("SELECT json FROM history ORDER BY update_time DESC", VideoLookHistoryEntry::class.java)

    /** The download records, in the order they were added. */
    fun queryDownloads() = query("SELECT json FROM download ORDER BY rowid", VideoDownloadEntity::class.java)

    fun deleteHistory(id: Int) = writableDatabase.delete("history", "id = ?", arrayOf(id.toString()))

    fun deleteDownload(collectionId: Int) = writableDatabase.delete("download", "collection_id = ?", arrayOf(collectionId.toString()))

    private fun <T> query(sql: String, type: Class<T>): List<T> =
        readableDatabase.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); gson.fromJson(c.getString(0), type) } }

    companion object {
        private var helper: VideoDownloadDbHelper? = null

        /** The database of the running application. */
        @JvmStatic
        fun getInstance(): VideoDownloadDbHelper {
            if (helper?.app !== MyApplication.instance) helper = VideoDownloadDbHelper(MyApplication.instance)
            return helper!!
        }
    }
}
