/*
 * Measures and clears the app's cache directories. Paths are collected into a de-duplicated list,
 * and their sizes are summed by walking every nested file. The total is then formatted as a
 * B/KB/MB/GB/TB string. getAppCacheSize registers three directories, sums and formats them on an
 * IO task, and hands both values on through runOnComputation. removeFileCache deletes whatever
 * paths the list holds at that moment, so it has nothing to clear until paths have been added.
 */
package com.tellador.customer.dialog

import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.CacheDirHelper
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ThreadUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class AppCacheSizeCalculator {

    /**
     * 需要计算大小的缓存的文件路径
     */
    private val cachePaths = mutableListOf<String>()

    /**
     * 获取文件大小
     *Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     *Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     */
    private fun sizeOfPath(path: String): Long = sizeOfFile(File(path))

    /**
     * Sums the lengths of every regular file below the directory, recursing into subdirectories. A
     * plain file or unreadable directory gives null from listFiles and counts as 0. An exception
     * stops the walk but still returns the bytes summed so far.
     */
    private fun sizeOfFile(file: File): Long {
        var size: Long = 0
        try {
            val flist = file.listFiles()
            if (flist != null) {
                for (i in flist.indices) {
                    size = size + if (flist[i].isDirectory) {
                        sizeOfFile(flist[i])
                    } else {
                        flist[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }


    fun addCachePath(path: String?) {
        // Null and empty paths are ignored, and a path already present is not added again, so
        // repeated getAppCacheSize calls don't double-count.
        if (path.isNullOrEmpty()) return
        if (!cachePaths.contains(path)) {
            cachePaths.add(path)
        }
        println("### addCacheFilePath = path  = $path")
    }

    /**
     * 获取所有的缓存文件的大小
     */
    fun getTotalCacheSize(): Long {
        var totalCacheSize: Long = 0
        if (cachePaths.isNotEmpty()) {
            cachePaths.forEach {
                totalCacheSize += sizeOfPath(it)
            }
        }
        return totalCacheSize
    }

    fun getAppCacheSize(blocking:(Long,String) -> Unit) {
        MyApplication.instance.cacheDir?.apply {
            addCachePath(path)
        }
        MyApplication.instance.externalCacheDir?.apply {
            addCachePath(path)
        }
        CacheDirHelper.getAppDir()?.apply {
            addCachePath(path)
        }

        ThreadUtils.runOnIo {
            SafeUtils.runSafely {
                val cacheSize = getTotalCacheSize()
                val fileSizeStr = formatSize(cacheSize.toDouble())
                ThreadUtils.runOnComputation {
                    blocking(cacheSize,fileSizeStr)
                }
            }
        }
    }

    /**
     * 将数据size转换为带单位的字符串
     * 1024 等于共用一个国际单位制的基本单位和前缀
     * 1Byte = 1B = 8bit
     * 1K = 1 KB = 1024B
     * 1M = 1 MB = 1024KB
     * 1G = 1 GB = 1024MB
     */
    fun formatSize(cacheSize: Double): String {
        val kb = 1024.toDouble()

        val kiloByte = cacheSize / kb
        // Example: 512.0 gives 0.5 KB, so the raw Double prints as "512.0B". 1536.0 gives 1.5 and
        // falls through to "1.50KB".
        if (kiloByte < 1) { // 不足1KB,以B显示
            return "${cacheSize}B"
        }

        val megaByte = kiloByte / kb
        if (megaByte < 1) { // 不足1MB,以KB显示,保留2位小数
            // The Double goes through toString into BigDecimal, so rounding works on the printed
            // decimal. HALF_UP to two places turns 1.005 into 1.01.
            val str = BigDecimal(kiloByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
            return "${str}KB"
        }

        val gigaByte = megaByte / kb
        if (gigaByte < 1) { // 不足1GB,以MB显示,保留2位小数
            val str = BigDecimal(megaByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
            return "${str}MB"
        }

        val teraByte = gigaByte / kb
        if (teraByte < 1) { // 不足1TB,以GB显示,保留2位小数
            val str = BigDecimal(gigaByte.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()
            return "${str}GB"
        }

        return "${BigDecimal(teraByte).setScale(2, RoundingMode.HALF_UP).toPlainString()}TB"

    }

    /**
     * //删除指定路径下的文件
     */
    fun removeFileCache(finishedUnit:() -> Unit,errorUnit:() -> Unit) {
        ThreadUtils.runOnIo {
            println("begin time is ${System.currentTimeMillis()}")
            try {
                for (path in cachePaths) {
                    // deleteRecursively reports partial failure only through its ignored Boolean
                    // result. So errorUnit runs only when something throws, and finishedUnit can
                    // run even if files remain.
                    File(path).deleteRecursively()
                }
                ThreadUtils.runOnComputation {
                    finishedUnit()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                ThreadUtils.runOnComputation {
                    errorUnit()
                }
            }
            println("end time is ${System.currentTimeMillis()}")
        }
    }
}
