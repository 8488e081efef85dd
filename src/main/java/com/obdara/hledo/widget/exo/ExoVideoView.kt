package com.obdara.hledo.widget.exo

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.obdara.hledo.widget.exo.dkPlayer.player.VideoView
import java.io.File

/** The VideoView whose downloads can go through ExoPlayer's disk cache. */
class ExoVideoView(context: Context) : VideoView(context) {
    private var cacheEnabled = false

    fun setCacheEnabled(enabled: Boolean) {
        cacheEnabled = enabled
    }

    override fun dataSourceFactory(): DataSource.Factory {
        val upstream = super.dataSourceFactory()
        if (!cacheEnabled) return upstream
        return CacheDataSource.Factory().setCache(cache(context)).setUpstreamDataSourceFactory(upstream)
    }

    companion object {
        private var cache: SimpleCache? = null

        /** One cache per folder, shared by every player of the process. */
        private fun cache(context: Context): SimpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "video-cache"),
            LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }
}
