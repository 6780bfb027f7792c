/*
 * Resolves the app's storage folders, mostly under the app-specific external files directory and
 * the internal cache directory. Getters for subfolders create the parent and the child folder, and
 * delete a plain file that occupies the child's name so that mkdirs can succeed. External
 * locations can be null when storage is unavailable, and such getters then return null. On Android
 * 10 and above, the save folder stays app-specific. On older versions it prefers a device storage
 * root reported by StorageUtils.
 */
package com.tellador.customer.helper

import android.os.Build
import android.os.Environment
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import java.io.File

object CacheDirHelper {
    /**
     * Evaluated once when the object is first used, so later calls return the same File and do not
     * create the folder.
     */
    private val telladorDir: File? =
        AppContextHolder.getContext().getExternalFilesDir("telladorC")

    @JvmStatic
    fun getAppDir() = telladorDir

    @JvmStatic
    fun downloadCacheDir(): File? {
        // Only returns the location and does not create or check the folder.
        return AppContextHolder.getContext().getExternalFilesDir("okhttp_cache")
    }

    /**
     * 微视频背景音乐缓存文件夹
     */
    @JvmStatic
    fun getMusicDir(): File? {
        val processDir =
            AppContextHolder.getContext().getExternalFilesDir("smVideo_process")
        if (processDir != null) {
            if (!processDir.exists()) {
                processDir.mkdirs()
            }
            val musicDir = File(processDir, "music")
            // A plain file named "music" would make mkdirs fail, so it is removed first.
            if (musicDir.isFile) {
//            删除在/storage/emulated/0/Android/data/package/files 目录下的smVideo_process/music
                musicDir.delete()
            }
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            return musicDir
        }
        // Reached only when the external files directory is unavailable, so this returns null.
        return processDir
    }

    /**
     * 微视频背景音乐下载文件夹
     */
    @JvmStatic
    fun getMusicDownloadDir(): File? {
        val processDir = AppContextHolder.getContext().getExternalFilesDir("smVideo_process")
        if (processDir != null) {
            if (!processDir.exists()) {
                processDir.mkdirs()
            }
            val musicDir = File(processDir, "musicDownload")
            if (musicDir.isFile) {
//            删除在/storage/emulated/0/Android/data/package/files 目录下的smVideo_process/musicDownload
                musicDir.delete()
            }
            // Returns the folder even if mkdirs did not succeed, so callers get a path that may
            // not exist.
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            return musicDir
        }
        return processDir
    }

    /**
     * 微视频的处理过程缓存文件夹
     */
    @JvmStatic
    fun getMediaCacheDir(): File? =
        AppContextHolder.getContext().getExternalFilesDir("smVideo_process")

    /**
     * 视频编辑中视频的缓存文件夹
     */
    @JvmStatic
    fun getVideoCacheDir(): File? =
        AppContextHolder.getContext().getExternalFilesDir("smVideoCache")

    /**
     * 视频下载文件夹
     */
    @JvmStatic
    fun getSaveDir(): File? {
        // Chooses the base folder; "videoDownload" is then appended below it.
        var processDir: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//            Android 10及以上使用/storage/emulated/0/Android/data/packageName/files/Download
            AppContextHolder.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
//            优先使用外置存储/storage/emulated/0，如果路径不存在，则使用/storage/emulated/0/Android/data/packageName/files
            val deviceRootPath = StorageUtils.getStoragePath(AppContextHolder.getContext(), false) ?: ""
            // A null or empty root path falls back to the app-specific Download folder.
            val rootDir = if (deviceRootPath.isNotEmpty()) File(deviceRootPath) else null
            // For example, a root of /storage/emulated/0 gives /storage/emulated/0/Download, and
            // the final result is /storage/emulated/0/Download/videoDownload.
            if (rootDir != null) File(rootDir, Environment.DIRECTORY_DOWNLOADS)
            else AppContextHolder.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }
        if (processDir != null) {
            if (!processDir.exists()) {
                processDir.mkdirs()
            }
            val musicDir = File(processDir, "videoDownload")
            if (musicDir.isFile) {
//            删除与目录同名的videoDownload文件
                musicDir.delete()
            }
            if (!musicDir.exists()) {
                musicDir.mkdirs()
            }
            return musicDir
        }
        // Only a null base reaches this point, so null is returned.
        return processDir
    }

    /**
     * The app's cache folder, which the file provider shares (camera output, downloads in
     * progress, processed files).
     */
    @JvmStatic
    fun getCacheDir(): File = AppContextHolder.getContext().cacheDir

    /** Photos the camera takes, in the shared cache folder. */
    @JvmStatic
    fun captureDir(): File = File(getCacheDir(), "capture").apply { mkdirs() }

    /** The cache of videos loaded ahead of playing. */
    @JvmStatic
    fun getCacheDirForPreload(): File = File(getCacheDir(), "preload").apply { mkdirs() }
}

/** Audio tracks extracted from the user's own videos, listed by the music-extraction screen. */
fun createLocalMusicCacheDir(): File? =
    CacheDirHelper.getMediaCacheDir()?.let { File(it, "localMusic").apply { mkdirs() } }
