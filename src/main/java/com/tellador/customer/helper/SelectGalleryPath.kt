/*
 * Turns a content or file Uri into a local file path, copying the document's bytes into
 * cacheDir/documents when no readable path can be found. resolvePath picks a strategy by document
 * authority or URI scheme, and its copy branches use resolveDisplayName for the file name,
 * createFileIn to make the file inside the cache directory, and saveFileFromUri to stream the
 * bytes while reporting through SaveCallback. saveFileFromUri keeps an MD5 and a time per source
 * URI in CacheUtil so that a repeated request can skip the copy. When resolvePath returns the
 * asyncLoad marker, getPathAsync repeats the copy on an IO thread and hands the resulting path to
 * its callback.
 */
package com.tellador.customer.helper

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.documentfile.provider.DocumentFile
import com.google.gson.annotations.SerializedName
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.Logger
import okio.buffer
import okio.source
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale

/**
 * 系统分享过来的文件 部分手机没有本地文件 需要获取流到本地
 */
object SelectGalleryPath {

    /**
     * Marker that resolvePath returns when a document could not be copied synchronously;
     * isAsyncLoadPath and getPathAsync test for it by exact string equality.
     */
    private val ASYNC_LOAD_PATH = "asyncLoad://"

    /**
     * MIME type and display name of the document created in the external cache directory by the
     * storage-access copy branch of resolvePath.
     */
    private val HEADER_IMAGE = "img/*"

    private val FILENAME_NEW_IMAGE = "newImage"

    fun isAsyncLoadPath(path: String): Boolean {
        return path == ASYNC_LOAD_PATH
    }


    /**
     * Does nothing unless path is exactly the marker. The callback runs twice inside the
     * ThreadUtils.runOnIo block: first with false and an empty string to signal the start, then
     * with true and the cache path. That path is null when no name could be resolved or the file
     * could not be created.
     */
    fun getPathAsync(path: String, documentUri: Uri, blocking: (Boolean, String?) -> Unit) {
        if (ASYNC_LOAD_PATH != path) return
        Logger.e3("copy file to cache folder...")

        ThreadUtils.runOnIo {
            blocking.invoke(false, "")
            val context = AppContextHelper.appContext()
            val createFileIn = createFileIn(
                resolveDisplayName(context, documentUri),
                ensureDocumentsCacheDir(context)
            )
            // toDestPath is null only when createFileIn returned null, and then nothing is copied.
            val toDestPath = createFileIn?.absolutePath
            if (createFileIn != null && toDestPath != null) {
                saveFileFromUri(context, documentUri, toDestPath)
            }
            Logger.e3("copy file to cache folder success")
            // true is sent once saveFileFromUri returns, including after an IOException, which it
            // reports only through a callback that is not passed here.
            blocking.invoke(true, toDestPath)
        }
    }

    /**
     * Returns the bare file name used for the cache copy, or null when the provider yields none.
     */
    private fun resolveDisplayName(context: Context, uri: Uri): String? {
        // With no MIME type the provider is treated as not exposing OpenableColumns, so the name
        // comes from the _data column's path or the last URI segment. resolvePath is not asked, as
        // its copy to the cache needs this very name.
        return if (context.contentResolver.getType(uri) == null) {
            val dataPath = queryDataColumn(context, uri, null, null).ifEmpty { null }
            // 使用path获取
            dataPath?.run { File(this).name } ?: getFileNameFromPath(uri.toString())
        } else {
            // 直接获取文件名
            var resultStr: String? = null
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // An empty cursor or one without the display-name column gives no name.
                if (nameIndex >= 0 && it.moveToFirst()) resultStr = it.getString(nameIndex)
            }
            resultStr
        }
    }

    fun getFileNameFromPath(path: String?): String? {
        // lastIndexOf gives -1 when there is no '/', so the whole string is returned, and a
        // trailing '/' yields an empty name.
        return path?.run { substring(lastIndexOf('/') + 1) }
    }


    /**
     * 解析 Uri 对应的文件路径，必要时复制到缓存目录
     */
    @SuppressLint("NewApi")
    fun resolvePath(
        context: Context,
        uri: Uri,
        callback: SaveCallback? = null
    ): String? {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The document id has the form volume:relative path; for example,
                // primary:Download/a.pdf splits into primary and Download/a.pdf. Only the primary
                // volume is handled, and other volumes reach the final return null.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    //内置sd卡根目录。
                    val toDestPath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    // An unreadable direct path is replaced by a cache copy of the document. If
                    // the cache file cannot be created, the unreadable path is still returned.
                    if (!File(toDestPath).canRead()) {
                        val createFileIn = createFileIn(
                            resolveDisplayName(context, uri),
                            ensureDocumentsCacheDir(context)
                        )
                        if (createFileIn != null) {
                            val path = createFileIn.absolutePath
                            saveFileFromUri(context, uri, path, callback)
                            return path
                        }
                    }
                    return toDestPath
                }
            } else if (isDownloadsDocument(uri)) {
                //下载文件夹。
                val id = DocumentsContract.getDocumentId(uri)
                // A raw: id carries an absolute path after its four-character prefix; for example,
                // raw:/storage/emulated/0/Download/a.pdf returns
                // /storage/emulated/0/Download/a.pdf.
                if (id != null && id.startsWith("raw:")) {
                    return id.substring(4)
                }
                val contentUriPrefixesToTry = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads"
                )
                // A numeric id is tried against each downloads table in turn. A non-numeric id
                // makes toLong throw, which is swallowed, so the next prefix and finally the cache
                // copy are tried. An empty _data result also moves on.
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    try {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse(contentUriPrefix),
                            id!!.toLong()
                        )
                        val path = queryDataColumn(context, contentUri, null, null)
                        if (path != "") return path
                    } catch (e: Exception) {
                        //查询失败时忽略，继续尝试下一个前缀。
                    }
                }
                // 无法查询到路径时，从流复制到缓存目录。
                val createFileIn = createFileIn(
                    resolveDisplayName(context, uri),
                    ensureDocumentsCacheDir(context)
                )
                if (createFileIn != null) {
                    val path = createFileIn.absolutePath
                    saveFileFromUri(context, uri, path, callback)
                    return path
                }
            } else if (isMediaDocument(uri)) {
                //媒体文件夹。（视频、图片、音频等）
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                // On Q and later the media document is copied into the cache first. The _data
                // lookup below runs only on older versions or when the copy file could not be
                // made.
                if (isAndroidQOrLater()) {
                    val path: String? = copyToCacheFile(context, uri, callback)
                    if (path != null && path.isNotEmpty()) return path
                }
                val contentUri: Uri? = when {
                    "image" == type -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" == type -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" == type -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                // Looks up _data in the type's media table by the id's second part; for example,
                // image:37 queries _id=37. An unknown type gives a null Uri, whose !! in
                // queryDataColumn throws inside its try, so an empty string is returned.
                return queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            } else if (isSkyDriveDocument(uri)) {
                //微软的 OneDrive 应用。
                val contentResolver = AppContextHelper.appContext().contentResolver
                val newFile = DocumentFile.fromFile(File(context.externalCacheDir?.path!!))
                // A newImage document is created next to the external cache directory's Uri and
                // the source is copied into it, and the path of the copy's Uri is returned. A
                // throwable from either call is logged, and it or a null copy result ends in the
                // asyncLoad marker.
                try {
                    val createSAFImage =
                        DocumentsContract.createDocument(
                            contentResolver,
                            newFile.uri,
                            HEADER_IMAGE,
                            FILENAME_NEW_IMAGE
                        )
                    val resultUri = DocumentsContract.copyDocument(contentResolver, uri, createSAFImage!!)
                    if (resultUri != null) return resultUri.path
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return ASYNC_LOAD_PATH
            }
        } else {
            // For non-document URIs, only the content and file schemes are resolved. Any other
            // scheme falls through to return null.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                //先查询 _data 列，无法读取时复制到缓存目录。
                val dataPath = queryDataColumn(context, uri, null, null)
                val contentResolver = context.contentResolver
                // An empty _data or an unreadable file triggers the cache copy, because File("")
                // is never readable. null is returned here only when the cache file could not be
                // created.
                if (dataPath == "" || !File(dataPath).canRead()) {
                    val createFileIn = createFileIn(
                        resolveDisplayName(context, uri),
                        ensureDocumentsCacheDir(context)
                    )
                    if (createFileIn != null) {
                        val path = createFileIn.absolutePath
                        saveFileFromUri(context, uri, path, callback)
                        return path
                    }
                    return null
                }
                return dataPath
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                //file 协议直接获取路径。
                return uri.path
            }
        }
        // Reached for unmatched document authorities, non-primary volumes, and downloads whose
        // copy file could not be created.
        return null
    }

    /**
     * 保存源文件到目的地
     */
    private fun saveFileFromUri(
        context: Context,
        uri: Uri,
        destinationPath: String?,
        callback: SaveCallback? = null
    ) {
        // onSaveStart fires before the cache check. Each call then ends in onSuccess, onError on
        // IOException, or, for any other throwable, an exception rethrown to the caller without a
        // callback.
        callback?.onSaveStart()
        println("xxxx saveFileFromUri destinationPath = $destinationPath")
        var inputStream: InputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            // The cache entry stored under the source URI holds the MD5 and save time of its last
            // copy, so the same document is not copied again while its copy is unchanged; another
            // document of the same name has no entry and is copied.
            val entry = com.haohaohu.cachemanage.CacheUtil.get(
                uri.toString(),
                CacheEntry::class.java
            )
            // An absent entry leaves oldMd5 empty, which skips the hash check and forces a full
            // copy.
            val oldMd5 = entry?.md5 ?: ""
            val currentFile = File(destinationPath ?: "")
            var currentMd5 = ""
            var fis: FileInputStream? = null
            try {
                if (oldMd5.isNotEmpty()) {
                    // The saved time is taken just after the last copy finished, so an unchanged
                    // file has lastModified at or before it. For example, saved 1000 and modified
                    // 998 give -2, and the copy is skipped as done. A file rewritten 10 s later
                    // gives 10000 and is hashed instead.
                    val extTime = currentFile.lastModified() - (entry?.time ?: 0L)
                    println("xxxx extTime = $extTime lastModified = ${currentFile.lastModified()}")
                    if (extTime > 500) {
                        fis = FileInputStream(currentFile)
                        val available = fis.available()
                        // Hashing needs an existing file with bytes available. Otherwise
                        // currentMd5 stays empty and the copy below runs.
                        if (currentFile.exists() && available > 0) {
                            val hEarlyEnd = fis.source()
                            val bufferedSource = hEarlyEnd.buffer()
                            // okio's hex() is lower-case, which is why the stored hash is
                            // lower-cased before saving.
                            currentMd5 = bufferedSource.readByteString().md5().hex()
                        }
                    } else {
                        callback?.onSuccess()
                        println("xxxx saveFileFromUri $destinationPath complete...")
                        return
                    }
                }
            } finally {
                fis?.close()
            }
            println("xxxx saveFileFromUri oldMd5 = $oldMd5 currentMd5 = $currentMd5")

            // Only a readable file whose hash equals the saved one skips the copy. Otherwise the
            // entry is overwritten with an empty value before copying starts, and a new entry is
            // written only after the whole stream has been copied.
            if (currentFile.canRead() && currentMd5.isNotEmpty() && currentMd5 == oldMd5) {
                callback?.onSuccess()
                println("xxxx saveFileFromUri $destinationPath complete...")
                return
            } else {
                com.haohaohu.cachemanage.CacheUtil.put(uri.toString(), "")
            }
            // The destination is truncated (append false) and filled in 256 KiB chunks, each also
            // fed to the digest, so the hash covers exactly the bytes written. A null stream from
            // the resolver throws at the !! and is rethrown by the Throwable branch.
            inputStream = context.contentResolver.openInputStream(uri)
            bos = BufferedOutputStream(
                FileOutputStream(
                    // 目的文件
                    destinationPath, false
                )
            )
            val md5Instance = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(256 * 1024)
            var remain = inputStream!!.read(buffer)
            while (remain != -1) {
                bos.write(buffer, 0, remain)
                md5Instance.update(buffer, 0, remain)
                remain = inputStream.read(buffer)
            }
            val hex: String = com.blankj.utilcode.util.ConvertUtils.bytes2HexString(md5Instance.digest())
            if (hex.isNotEmpty()) {
                val saveEntry = CacheEntry().apply {
                    // The hex string is lower-cased so that it compares equal to okio's lower-case
                    // hex() on a later call.
                    this.md5 = hex.lowercase(Locale.getDefault())
                    // This wall-clock time is what the extTime check measures lastModified against
                    // on the next call.
                    this.time = System.currentTimeMillis()
                }
                com.haohaohu.cachemanage.CacheUtil.put(uri.toString(), saveEntry)
            }
            callback?.onSuccess()
            println("xxxx saveFileFromUri $destinationPath complete...")
        } catch (e: IOException) {
            e.printStackTrace()
            callback?.onError()
            println("xxxx saveFileFromUri $destinationPath complete...")
        } catch (e: Throwable) {
            println("xxxx saveFileFromUri $destinationPath complete...")
            throw e
        } finally {
            // Closing runs whether the copy finished, failed, or returned early, and close errors
            // are only logged.
            try {
                inputStream?.close()
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates cacheDir/documents on first use. If the directory is still missing, createNewFile in
     * createFileIn throws an IOException, which makes it return null.
     */
    private fun ensureDocumentsCacheDir(context: Context) = File(context.cacheDir, "documents").apply {
        if (!exists()) mkdirs()
    }

    private fun copyToCacheFile(
        context: Context,
        uri: Uri?,
        callback: SaveCallback? = null
    ): String? {
        // An empty string for a null uri and null for an uncreatable file are both treated by
        // resolvePath as failure, which leads to the _data query.
        if (uri == null) return ""
        var toDestFilePath: String? = null
        val createFileIn = createFileIn(
            resolveDisplayName(context, uri),
            ensureDocumentsCacheDir(context)
        )
        if (createFileIn != null) {
            toDestFilePath = createFileIn.absolutePath
            saveFileFromUri(context, uri, toDestFilePath, callback)
        }
        return toDestFilePath
    }

    /**
     * Rejects any name whose canonical path leaves dir. For example, with dir
     * /data/cache/documents, the name ../a resolves to /data/cache/a and gives null. An existing
     * file is reused as it is, and otherwise a new empty file is created. A null name, a failed
     * creation and an IOException also give null.
     */
    private fun createFileIn(name: String?, dir: File) = name?.run {
        File(dir, this).run {
            try {
                if (!canonicalPath.startsWith(dir.canonicalPath + File.separator))
                    null
                else if (!exists() && !createNewFile())
                    null
                else this
            } catch (e: IOException) {
                null
            }
        }
    }

    /**
     * Reads the _data column of the first row. A null uri, a missing column, no rows and any query
     * exception all give an empty string, which the callers test for.
     */
    private fun queryDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String {
        var cursor: Cursor? = null
        val column = "_data"
        try {
            cursor = context.contentResolver.query(uri!!, arrayOf(column), selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ""
    }

    private fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    private fun isSkyDriveDocument(uri: Uri): Boolean {
        return "com.microsoft.skydrive.content.StorageAccessProvider" == uri.authority
    }

    /**
     * Stored through CacheUtil under the source URI string, with Gson keys time and md5. time
     * holds wall-clock milliseconds at the end of a copy, and md5 holds the lower-case hex hash of
     * the copied bytes.
     */
    class CacheEntry {
        @SerializedName("time")
        var time: Long = 0

        @SerializedName("md5")
        var md5: String = ""
    }

    /**
     * Driven by saveFileFromUri: onSaveStart once per call, then onSuccess for a finished or
     * skipped copy, or onError on IOException.
     */
    interface SaveCallback {
        fun onSaveStart()
        fun onSuccess()
        fun onError()
    }
}
