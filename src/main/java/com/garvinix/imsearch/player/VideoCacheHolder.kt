/*
 * Keeps one process-wide media cache for video playback, built on first request in a subfolder of
 * the app cache directory and returned unchanged on later calls.
 */
package com.garvinix.imsearch.player

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object VideoCacheHolder {
    private var cache: SimpleCache? = null

    fun getCache(context: Context): SimpleCache {
        if (cache == null) {
            val cacheDir = File(context.cacheDir, "mask_video_cache_file")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // Least-recently-used entries are evicted once cached bytes exceed 200 × 1024 × 1024.
            val evictor = LeastRecentlyUsedCacheEvictor(200L * 1024L * 1024L) // 200MB
            val databaseProvider = StandaloneDatabaseProvider(context)
            cache = SimpleCache(cacheDir, evictor, databaseProvider)
        }
        return cache!!
    }
}
