package com.dormelor.sdk.library

import android.content.Context
import java.io.File

/** The size of the app's cache folders (cache, external cache, the player's _hc folder). */
object CacheSizeUtil {
    private fun caches(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /** The total size as text: 0B, 12.5KB, 3.2MB. */
    @JvmStatic
    fun cacheSize(context: Context): String {
        val dirs = caches(context) + listOfNotNull(context.getExternalFilesDir("")?.let { File(it, "_hc") })
        val bytes = dirs.sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
        return when {
            bytes >= 1 shl 20 -> "%.1fMB".format(bytes / 1048576.0)
            bytes >= 1024 -> "%.1fKB".format(bytes / 1024.0)
            else -> "${bytes}B"
        }
    }

    /** Empties the cache folders. */
    @JvmStatic
    fun clearAll(context: Context) = caches(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
}
