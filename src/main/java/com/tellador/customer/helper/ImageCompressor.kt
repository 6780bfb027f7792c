/*
 * Starts asynchronous Luban compression of a file path or a content Uri into a "compress_pic"
 * folder. The result or error reaches the caller only through the given OnCompressListener.
 */
package com.tellador.customer.helper

import android.content.Context
import android.net.Uri
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

object ImageCompressor {
    /**
     * 压缩图片
     */
    fun compressPath(ctx: Context, filePath: String, listener: OnCompressListener) {
        // The app-specific external folder is preferred, but it is null when external storage is
        // unavailable.
        var filesDir = ctx.getExternalFilesDir("compress_pic")
        if (filesDir == null) {
            // getDir creates the private folder if it is missing, so the throw below only fires if
            // both lookups return null.
            filesDir = ctx.getDir("compress_pic", Context.MODE_PRIVATE)
        }
        if (filesDir == null) {
            throw IllegalStateException("externalFilesDir was null!")
        }

        // Images at or below the ignoreBy threshold of 120 are not compressed, and setFocusAlpha
        // keeps transparency.
        Luban.with(ctx)
            .load(filePath) // 传入要压缩的图片
            .ignoreBy(120) // 忽略不压缩图片的大小
            .setFocusAlpha(true)
            .setTargetDir(filesDir.path) // 设置压缩后文件存储位置
            .setCompressListener(listener) //设置回调
            .launch(); // 启动压缩
    }

    /**
     * 压缩图片
     */
    fun compressUri(ctx: Context, uri: Uri, listener: OnCompressListener) {
        // Uses the same folder choice as compressPath, so both methods write their output to one
        // place.
        var filesDir = ctx.getExternalFilesDir("compress_pic")
        if (filesDir == null) {
            filesDir = ctx.getDir("compress_pic", Context.MODE_PRIVATE)
        }
        if (filesDir == null) {
            throw IllegalStateException("externalFilesDir was null!")
        }

        Luban.with(ctx)
            .load(uri) // 传入要压缩的图片
            .ignoreBy(120) // 忽略不压缩图片的大小
            .setFocusAlpha(true)
            .setTargetDir(filesDir.path) // 设置压缩后文件存储位置
            .setCompressListener(listener) //设置回调
            .launch(); // 启动压缩
    }
}
