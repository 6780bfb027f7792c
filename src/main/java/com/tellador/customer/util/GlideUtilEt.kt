/*
 * Turns an image URL into JPEG bytes at an exact width and height for sharing. loadBitmapWithUrl
 * starts the load inside ThreadUtils.runOnIo and passes ImageLoaderProxy's result straight
 * through. getBitmapByteArrayForShare then compresses the bitmap as is when its size already
 * matches, or center-crops it to the target. The bitmaps are recycled right after blocking
 * returns, so callers must keep only the byte array.
 */
package com.tellador.customer.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import app.image.loader.ImageLoaderProxy
import java.io.ByteArrayOutputStream
import kotlin.math.max

object GlideUtilEt {

    /**
     * 获取分享用的指定尺寸图片字节数组
     */
    @JvmStatic
    fun getBitmapByteArrayForShare(
        point:Point,
        url:String,
        blocking:(ByteArray?)->Unit
    ) {
        // A non-positive size returns without ever calling blocking.
        if(point.x <= 0 || point.y <= 0) return
        loadBitmapWithUrl(url) { bitmap ->
            if(bitmap == null) {
                blocking(null)
            }
            else if(point.x == bitmap.width && point.y == bitmap.height) {
                // An exact size match is compressed directly at quality 85.
                ByteArrayOutputStream().also { os->
                    bitmap.compress(Bitmap.CompressFormat.JPEG,85,os)
                    blocking(os.toByteArray())
                    os.close()
                    SafeUtils.runSafely {
                        bitmap.recycle()
                    }
                }
            }
            else {
                //修改图片大小
                // 计算一下宽度和高度的比例
                val widthScale = point.x.toFloat() / bitmap.width
                val heightScale = point.y.toFloat() / bitmap.height
                // Taking the larger scale makes the scaled image cover the target on both axes.
                // For example, a 1000x500 source and a 300x300 target give scales 0.3 and 0.6. The
                // result is 600x300, drawn at x = -150, so the middle 300 columns are kept.
                val maxScale = max(widthScale,heightScale)
                val resultBitmap = Bitmap.createBitmap(point.x,point.y, Bitmap.Config.ARGB_8888)

                val maxMatrix = Matrix()
                maxMatrix.setScale(maxScale,maxScale,
                    (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat()
                )
                val canvas = Canvas(resultBitmap)

                val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, maxMatrix, true)
                canvas.drawBitmap(newBitmap, ((point.x - newBitmap.width) / 2).toFloat(), ((point.y - newBitmap.height) / 2).toFloat(), null)
                ByteArrayOutputStream().also { os ->
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG,80,os)
                    blocking(os.toByteArray())
                    os.close()
                    // Recycling happens after blocking has received its copy of the bytes.
                    SafeUtils.runSafely {
                        newBitmap.recycle()
                        bitmap.recycle()
                        resultBitmap.recycle()
                    }
                }
            }
        }
    }


    /**
     * 加载指定地址的图片
     */
    private fun loadBitmapWithUrl(
        url:String,
        blocking:(Bitmap?)->Unit
    ) {
        ThreadUtils.runOnIo {
            ImageLoaderProxy.loadBitmap(url) { result->
                 blocking(result)
            }
        }
    }

}
