/*
 * Small top-level helpers that read the persisted token and user id and load URLs into ImageViews
 * through ImageLoaderProxy. They also reach the application context and map a collection to
 * strings.
 */
package com.tellador.customer.helper

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.app.MyApplication
import com.tellador.customer.persist.PersistKeys

/**
 * 读取持久的用户请求令牌
 */
fun getPersistedString(): String {
    // A missing token is returned as an empty string, so callers never receive null.
    return PersistKeys.token ?: ""
}

/**
 * 读取持久的用户Id
 */
fun getPersistedInt(): Int {
    return PersistKeys.userId
}

/**
 * 加载图片到[loadedImgView]
 * @receiver 图片链接地址
 * @param loadedImgView 显示图片的ImageView
 * @param thumb 是否是缩略图
 */
fun String.loadImgForImgView(loadedImgView: ImageView, thumb: Boolean = false) {
    // An empty URL skips the load entirely, so the view keeps whatever it showed before.
    if (this.isNotEmpty()) {
        if (thumb) {
            ImageLoaderProxy.loadThumbnail(loadedImgView, this)
        } else {
            ImageLoaderProxy.loadImage(loadedImgView, this)
        }
    }
}

/**
 * 加载圆角图片到[loadedImgView]
 * @receiver 图片链接地址
 * @param loadedImgView 显示图片的ImageView
 * @param size 圆角大小
 */
fun String.loadImgForImgViewAsRound(loadedImgView: ImageView, size: Float) {
    if (this.isNotEmpty()) {
        ImageLoaderProxy.loadRoundedImage(loadedImgView, this, size)
    }
}


/**
 * 获取App Context
 */
fun myAppContext(): Context = MyApplication.peekInstance()

/**
 * Looks up the application instance on each call rather than caching the Resources.
 */
inline fun getAppResources(): Resources = myAppContext().resources

/**
 * 获取所有数据[objs]的字符串
 */
fun <T> mapToStrings(objs: Collection<T>, convert: (T) -> String): ArrayList<String> {
    // The output keeps the collection's iteration order, and an empty collection yields an empty
    // list.
    val imageTitles = arrayListOf<String>()
    objs.forEach {
        imageTitles.add(convert(it))
    }
    return imageTitles
}
