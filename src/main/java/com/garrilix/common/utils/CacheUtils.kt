/*
 * Measures and clears the internal and external cache folders.
 */
package com.garrilix.common.utils

import android.content.Context
import java.io.File
import java.util.Locale

/** The app's cache folders: their size in MB and their clearing. */
object CacheUtils {
    /**
     * listOfNotNull drops the external folder when there isn't one.
     */
    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * Walks folders recursively. A folder that can't be listed counts as 0.
     */
    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0 else file.length()

    /**
     * Bytes to MB, e.g. 1572864 gives "1.50".
     */
    fun getTotalCacheSize(context: Context): String =
        String.format(Locale.US, "%.2f", dirs(context).sumOf { size(it) } / 1024.0 / 1024.0)

    fun clearAllCache(context: Context) {
        // Empties each folder but keeps the folder itself.
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
