/*
 * Turns numbers into short Chinese display text. formatCount picks a unit by threshold: 亿, 万, a
 * grouped number, or the plain number. formatTimeAgo splits the elapsed time into days, hours,
 * minutes and seconds through repeated divMod, and shows only the largest nonzero unit followed by
 * 前.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.NumberUtils
import com.tellador.customer.util.SafeUtils

/**
 * Description: 该对象负责将视频的创建时间转译成距离当前时间的时间差，以不同的格式来展示，例如：刚刚，1分钟前，1小时前...
 */
object VideoCreateTimeConvert {
    /**
     * Returns the object itself.
     */
    val instance: VideoCreateTimeConvert get() = this

    /**
     * 被除数：dividend //这个表示被除的数
     * 除数：divisor //这个表示除数
     * 商数：quotient //商数就是被除数除以除数得到的商
     * 余数：remainder //余数就是被除数除以除数得不到整数时剩下的数，要小于除数
     */

    /**
     * 按要求的除数(divisor）求出被除数（dividend）的商和余数
     */
    private fun divMod(dividend: Long, divisor: Long): Array<Long> {
        // This is truncating integer division, so a negative dividend yields a negative quotient
        // and remainder.
        val quotient = dividend / divisor
        val remainder = dividend % divisor
        return arrayOf(quotient, remainder)
    }

    /**
     * 格式化播放数：小于1000直接返回，小于10000使用千分分隔符格式化
     * 达到万或亿时换算成"万"或"亿"作为单位并保留1位小数，如3.4万、1.2亿
     * 以"万"为单位时去掉末尾的".0"
     */
    fun formatCount(count: Int): String{
        return when {
            // For example, 123456789 gives 1.2 with one decimal, so the result is 1.2亿.
            count >= 100000000 -> NumberUtils.format(count / 100000000F, false, 1)+"亿"
            count >= 10000 -> {
                var wanText = NumberUtils.format(count / 10000F, false, 1)
                SafeUtils.runSafely {
                    // For example, 34000 gives "3.4万", while 20000 formats as "2.0", matches here
                    // and becomes "2万".
                    if(wanText.matches(Regex("[0-9]{1,4}.0"))){
                      wanText =  wanText.substringBefore(".", wanText)
                    }
                }
               wanText+"万"
            }
            // Values from 1000 to 9999 get a grouping separator and no decimals, for example 1234
            // gives "1,234".
            count >= 1000 -> NumberUtils.format(count.toFloat(), true, 0)
            else -> count.toString()
        }
    }
    /**
     *  <p>转换为距离现在多长时间</p>
     *
     * @param timestamp 毫秒时间戳
     * @return String 已处理好的天或小时或分钟或秒
     */
    fun formatTimeAgo(timestamp: Long): String {
        val result: String
        val now = System.currentTimeMillis()
        val diff = now - timestamp
        // Milliseconds are truncated to whole seconds before splitting. For example, 90061000 ms
        // gives 90061 s, which splits into 1 day, 1 hour, 1 minute and 1 s and displays as "1天前".
        val (days /*天*/, minusDays/*余出来的秒数*/) = divMod(
            diff / 1000,
            0x15180
        )
        val (hours/*时*/, minusHours /*除以小时多余的时间*/) = divMod(minusDays, 0xe10)
        val (minutes/*分*/, seconds/*秒*/) = divMod(minusHours, 60)
        // A future timestamp gives a negative diff, which always satisfies diff < 500, so it shows
        // 刚刚.
        if (diff >= 0) {
            result = StringBuilder().let { builder ->
                when {
                    days > 0 -> builder.append("${days}天")
                    hours > 0 -> builder.append("${hours}小时")
                    minutes > 0 -> builder.append("${minutes}分钟")
                    seconds > 0 -> builder.append("${seconds}秒")
                    else -> {
                    }
                }
                // An empty builder means every unit is zero, that is, less than one second has
                // passed.
                if (builder.isNotEmpty()) {
                    builder.append("前")
                } else {
                    builder.append("刚刚")
                }
                return@let builder.toString()
            }
        } else if (diff < 500) {
            result = "刚刚"
        } else {
            result = ""
        }
        return result
    }
}
