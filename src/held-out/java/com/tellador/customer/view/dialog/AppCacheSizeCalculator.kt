/*
 * Measures and clears the app's cache directories. getAppCacheSize registers the internal,
 * external and CacheDirHelper cache paths into a de-duplicated list, sums their sizes inside
 * ThreadUtils.runInBackground, and hands back both the byte count and a formatted string through
 * ThreadUtils.runOnMain. removeFileCache deletes every path in that same list, so it only removes
 * something after paths have been added, for example by an earlier size query.
 */
package com.tellador.customer.view.dialog

import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.UiThreadHelper
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class AppCacheSizeCalculator {
    /**
     * Paths are kept in insertion order, and addCachePath skips duplicates; both the size walk and
     * the delete loop read this list.
     */
    private val cachePaths  = arrayListOf<String>()

    private fun getPathSize( path:String ):Long {
        return computeFileSize(File(path))
    }

    /**
     * Walks the directory tree depth-first, adding file lengths and recursing into subdirectories.
     * A path that is a plain file or does not exist yields 0, because listFiles returns null for
     * it; an exception stops the walk and returns whatever was summed so far.
     */
    private fun computeFileSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList: Array<File>? = file.listFiles()
            fileList?.let{
                for ( i in it.indices){
                    size += if (it[i].isDirectory){
                        computeFileSize(it[i])
                    }else{
                        it[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    fun addCachePath(path:String?){
        // Null or empty paths are ignored, so a missing external cache directory is simply
        // skipped.
        if (path == null || path.isEmpty()) {
            return
        }
        if (!cachePaths.contains(path)){
            cachePaths.add(path)
        }
        println("### addCacheFilePath = path  = $path")
    }
    fun getTotalCacheSize():Long{
        //遍历计算所有缓存目录的大小
        var totleSize = 0L
        if (cachePaths.isNotEmpty()){
            for ( path in cachePaths) {
                val size = getPathSize( path )
                totleSize += size
            }
        }
        return totleSize
    }

    fun getAppCacheSize(blocking: (Long, String) -> Unit) {
        val cacheDir = MyApplication.appContext().cacheDir
        val externalCacheDir = MyApplication.appContext().externalCacheDir
        this.addCachePath(cacheDir?.path)
        this.addCachePath(externalCacheDir?.path)
        this.addCachePath(CacheDirHelper.getCacheDir()?.path)
        run {
            ThreadUtils.runInBackground {
                run {
                    val longSize = this@AppCacheSizeCalculator.getTotalCacheSize()
                    val sizeString = this.formatSize(longSize.toDouble())
                    ThreadUtils.runOnMain {
                        blocking.invoke(longSize,sizeString)
                    }
                }
            }
        }
    }
    /**
     * Divides by 1024 until the value falls below the next unit, then rounds half-up to two
     * places: 500 gives 500.0B, 1536 gives 1.50KB, and 3145728 gives 3.00MB.
     */
    fun formatSize(size:Double): String {
        var kiloByte = size / 1024
        if (kiloByte < 1) {
            return "${size}B"
        }
        var megaByte = kiloByte / 1024
        if (megaByte < 1) {
            //保留两位小数
            return BigDecimal(kiloByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB"
        }
        var gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB"
    }

     fun removeFileCache( finishedUnit: () -> Unit,errorUnit: () -> Unit){
         ThreadUtils.runInBackground {
             println("begin time is ${System.currentTimeMillis()}")
             try {
                 for (path in cachePaths){
                     File(path).deleteRecursively()
                 }
                 ThreadUtils.runOnMain { finishedUnit.invoke() }
             } catch (e: Throwable) {
                 e.printStackTrace()
                 ThreadUtils.runOnMain { errorUnit.invoke() }
             }
             println("end time is ${System.currentTimeMillis()}")
         }
     }
}
