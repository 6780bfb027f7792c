/*
 * Puts a value onto a view, choosing the action from both the view's type and the value's type:
 * text views get text, image views get images or a selection state, and other views get a
 * background or a selection state. The factory methods wrap dates and image specs in private
 * holder classes, or turn a selection flag into one of two marker strings. bindValue recognizes
 * exactly those shapes, so callers build values through the factories, and bindToHolder and every
 * alias forward into bindValue.
 */
package com.ixsatix.bclient.stores.common

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object QuickHolderHelper {

    /**
     * One formatter is shared by every date binding. applyPattern changes it in place, so a later
     * DateTimeValue with an empty pattern formats with whichever pattern was applied last; it uses
     * the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    fun bindToHolder(holder: ViewHolder?, @IdRes resId: Int, value: Any?) {
        // A null holder or value leaves the view untouched; the view itself is found through the
        // holder's findView by id.
        if (holder == null || value == null) {
            return
        }
        val v = holder.findView<View?>(resId)
        bindValue(v, value)
    }

    /** Binds a value the way bindValue does; reading gives a text view's text. */
    var View.value: Any?
        get() = (this as? TextView)?.text
        set(value) = bindValue(this, value)

    /**
     * 处理视图绑定，兼容各种类型，包括自定义值
     */
    fun bindValue(v: View?, value: Any?) {
        if (value == null) {
            return
        }
        if (v == null) {
            return
        }
        when (v) {
            is TextView -> {
                when (value) {
                    is SpannableStringBuilder -> {
                        v.text = value
                    }
                    is DateTimeValue -> {
                        if (value.pattern.isNotEmpty()) {
                            dateFormat.applyPattern(value.pattern)
                        }
                        // Example: dateTime(0L) bound to a text view, with the default zone at
                        // UTC, shows 1970/01/01 00:00.
                        v.text = dateFormat.format(Date(value.time))
                    }
                    else -> {
                        // Any other value, including a number, a plain string or a selection
                        // marker string, is shown through its toString, so an Int here appears as
                        // digits rather than as a resource lookup.
                        v.text = "$value"
                    }
                }
            }
            is ImageView -> {
                SafeUtils.runSafely {
                    // The marker strings are tested before the CharSequence case below, because
                    // they are strings too and would otherwise be passed to loadImageAuto as an
                    // image address.
                    if ("view:isSelected:true" == value) {
                        v.isSelected = true
                        return@runSafely
                    }
                    if ("view:isSelected:false" == value) {
                        v.isSelected = false
                        return@runSafely
                    }
                    // A fresh ViewBinderHelper is made for each call and pointed at this ImageView
                    // before any load; values matching none of the cases below do nothing.
                    val bv = ViewBinderHelper()
                    bv.setImageView(v)
                    when (value) {
                        is CharSequence -> {
                            bv.loadImageAuto("$value")
                        }
                        is Int -> {
                            // An Int is taken as a drawable resource id, as loadImageRes and
                            // setImageRes pass it.
                            bv.setImageResource(value)
                        }
                        is Drawable -> {
                            v.setImageDrawable(value)
                        }
                        is ImageUrlWithValue -> {
                            //加载图片url
                            bv.loadImageWithCorner(value.url, value.value)
                        }
                        is RoundedImageSpec -> {
                            //加载圆角图片
                            bv.loadImageWithCorners(
                                value.url,
                                value.left,
                                value.top,
                                value.right,
                                value.bottom
                            )
                        }
                        is ImageUrlHolder -> {
                            //加载图片链接
                            bv.loadImage(value.url)
                        }
                    }
                }
            }
            else -> {
                // Views that are neither text nor image accept only a Drawable, set as background,
                // or one of the two selection markers; everything else does nothing.
                if (value is Drawable) {
                    v.background = value
                } else if ("view:isSelected:true" == value) {
                    v.isSelected = true
                } else if ("view:isSelected:false" == value) {
                    v.isSelected = false
                }
            }
        }
    }

    /**
     * 使用{yyyy/MM/dd HH:mm}展示日期时间
     */
    fun dateTime(timeMillis: Long): Any = DateTimeValue("yyyy/MM/dd HH:mm", timeMillis)

    /**
     * 使用patter展示日期时间
     */
    fun dateTimePattern(pattern: String, timeMillis: Long): Any = DateTimeValue(pattern, timeMillis)

    /**
     * 修改view的选择器状态
     */
    fun selectedState(state: Boolean): Any = if (state) "view:isSelected:true" else "view:isSelected:false"

    /**
     * 图片链接
     * @param url 图片链接
     */
    fun imageUrl(url: String?): Any = ImageUrlHolder(url ?: "")

    /**
     * 带一个数值参数的图片链接
     * @param url 图片链接
     */
    fun scaledImage(value: Float, url: String?): Any = ImageUrlWithValue(value, url ?: "")

    /**
     * 带圆角的图片链接
     */
    fun roundedImage(url: String?, left: Float, top: Float, right: Float, bottom: Float): Any = RoundedImageSpec(url ?: "", left, top, right, bottom)

    /**
     * 日期展示数据包装类
     */
    private class DateTimeValue(val pattern: String, val time: Long)

    /**
     * 图片地址
     */
    private class ImageUrlHolder(val url: String = "")

    /**
     * 图片链接
     * @property url 图片链接
     */
    private class ImageUrlWithValue(val value: Float, val url: String)

    /**
     * 圆角图片
     * @property url 图片链接
     */
    private class RoundedImageSpec(val url: String, val left: Float, val top: Float, val right: Float, val bottom: Float)
    // Other names callers use for bindValue and imageUrl.
    fun bind(v: View?, value: Any?) = bindValue(v, value)
    fun setText(v: View?, value: Any?) = bindValue(v, value)
    fun displayImage(v: View?, value: Any?) = bindValue(v, value)
    fun loadImage(v: View?, value: Any?) = bindValue(v, value)
    fun loadIntoView(v: View?, value: Any?) = bindValue(v, value)
    fun loadUrl(v: View?, value: Any?) = bindValue(v, value)
    /**
     * Routes the id into the Int branch: an image view loads the resource, while a text view shows
     * the number as text.
     */
    fun loadImageRes(v: View?, resId: Int) = bindValue(v, resId)
    fun setImageRes(v: View?, resId: Int) = bindValue(v, resId)
    fun formatUrl(url: String?): Any = imageUrl(url)
    fun fullImageUrl(url: String?): Any = imageUrl(url)
    fun headImgUrlHandle(url: String?): Any = imageUrl(url)
    fun imageSource(url: String?): Any = imageUrl(url)
    fun wrapUrl(url: String?): Any = imageUrl(url)
    fun bindTimeValue(pattern: String, timeMillis: Long): Any = dateTimePattern(pattern, timeMillis)

    fun setViewContent(v: View?, value: Any?) = bindValue(v, value)
    fun wrapImage(url: String?): Any = imageUrl(url)
    fun resolveUrl(url: String?): Any = imageUrl(url)
    /**
     * The JvmName keeps this extension from clashing on the JVM with the member bindValue(View?,
     * Any?), since an extension's receiver compiles to its first parameter; the same holds for
     * imageUrlOf below.
     */
    @JvmName("bindValueTo") fun View?.bindValue(value: Any?) = bindValue(this, value)
    @JvmName("imageUrlOf") fun String?.imageUrl(): Any = imageUrl(this)

}
