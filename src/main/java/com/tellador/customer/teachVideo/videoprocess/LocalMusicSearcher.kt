/*
 * Queries the MediaStore external audio table sorted by title key. Each row whose file exists on
 * disk and is not a .flac becomes a LocalMusic record. Null text columns become empty strings, and
 * null size or duration become -1. A scan that reads every row replaces cachedMusic with the
 * result. Any exception is printed, and the rows read so far are still returned. The cursor is
 * closed after the scan whether or not it failed.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import com.tellador.customer.helper.getAppContext
import com.tellador.customer.model.entity.res.LocalMusic
import java.io.File

object LocalMusicSearcher {
    /**
     * Returns the object itself, giving getter-style access to the singleton.
     */
    val instance: LocalMusicSearcher get() = this


    /**
     * The content resolver is taken from the application context on first use.
     */
    private val contextResolverLazy = lazy { getAppContext().contentResolver }

    private val contextResolver get() = contextResolverLazy.value

    /**
     * 读取的本地音乐缓存
     */
    private val cachedMusic = ArrayList<LocalMusic>()

    @SuppressLint("InlinedApi")
    fun loadLocalMusic(): List<LocalMusic> {
        val musicList = ArrayList<LocalMusic>()
        var cursor: Cursor? = null
        kotlin.runCatching {
            cursor = contextResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Media.TITLE_KEY
            )

            // A null cursor throws here, which runCatching turns into a printed stack trace and an
            // empty or partial result.
            val cursorRealZ = cursor!!
            while (cursorRealZ.moveToNext()) {
                val filePath = cursorRealZ.getString(
                    cursorRealZ.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DATA
                    )
                )
                if (!File(filePath).exists()) {
                    continue
                }

                // 跳过flac文件
                if (filePath.substringAfterLast(".").equals("flac", true)) {
                    continue
                }

                var displayName = cursorRealZ.getString(
                    cursorRealZ.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DISPLAY_NAME
                    )
                ) ?: ""

                val albumName =
                    cursorRealZ.getString(
                        cursorRealZ.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                    ) ?: ""

                val artistName =
                    cursorRealZ.getString(
                        cursorRealZ.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    ) ?: ""

                val size =
                    cursorRealZ.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE).run {
                        // isNull is checked first so that a missing value reads as -1 rather than
                        // as a number from getLong.
                        if (cursorRealZ.isNull(this)) -1L else cursorRealZ.getLong(this)
                    }

                val duration =
                    cursorRealZ.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION).run {
                        if (cursorRealZ.isNull(this)) -1L else cursorRealZ.getLong(this)
                    }

                musicList.add(
                    LocalMusic(displayName, filePath, albumName, artistName, size, duration)
                )
            }
            // The cache is replaced only after the loop finishes, so a scan that throws keeps the
            // previous cache.
            cachedMusic.clear()
            cachedMusic.addAll(musicList)
        }.onFailure {
            it.printStackTrace()
        }
        // This runs outside runCatching so the cursor is also closed after a failure.
        cursor?.apply {
            close()
        }
        return musicList
    }
}
