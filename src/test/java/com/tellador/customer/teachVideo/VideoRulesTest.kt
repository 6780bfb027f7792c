/*
 * Robolectric unit checks for rules that need no screen: VideoCreateTimeConvert's count and
 * time-ago texts, RangeInputFilter's bounds, and the Parcelable round trip of
 * VideoFullRequestVideoListMethod.
 */
package com.tellador.customer.teachVideo

import android.os.Parcel
import android.text.SpannedString
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.promote.RangeInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video screens' pure rules: play counts, upload times, the quantity filter, the list request. */
@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {

    @Test
    fun playCountsGroupThenCountInTenThousandsAndHundredMillions() {
        assertEquals("999", VideoCreateTimeConvert.formatCount(999))
        // Below ten thousand, digits are grouped by thousands: 1234 gives "1,234". At 30000 the
        // count is a whole three ten-thousands, so no decimal shows, while 34000 keeps one
        // decimal.
        assertEquals("1,234", VideoCreateTimeConvert.formatCount(1234))
        assertEquals("3万", VideoCreateTimeConvert.formatCount(30000))
        assertEquals("3.4万", VideoCreateTimeConvert.formatCount(34000))
        assertEquals("1.2亿", VideoCreateTimeConvert.formatCount(120000000))
    }

    @Test
    fun uploadTimeShowsOnlyTheLargestUnit() {
        val now = System.currentTimeMillis()
        // Three days and five hours ago shows days alone. Two hours and 59 seconds shows hours
        // alone.
        assertEquals("3天前", VideoCreateTimeConvert.formatTimeAgo(now - (3 * 24 + 5) * 3600_000L))
        assertEquals("2小时前", VideoCreateTimeConvert.formatTimeAgo(now - 2 * 3600_000L - 59_000L))
        assertEquals("刚刚", VideoCreateTimeConvert.formatTimeAgo(now))
        // A time one minute in the future is treated like the present.
        assertEquals("刚刚", VideoCreateTimeConvert.formatTimeAgo(now + 60_000L))
    }

    @Test
    fun quantityFilterKeepsTheTypedValueWithinItsBounds() {
        val filter = RangeInputFilter(1, 20)
        // Simulates typing text at the end of dest. Per the InputFilter contract, null accepts the
        // input unchanged and "" drops it.
        fun type(dest: String, text: String) = filter.filter(text, 0, text.length, SpannedString(dest), dest.length, dest.length)
        // "1" then "5" makes 15, within 1..20. "2" then "5" makes 25, above it. A lone 0 is below
        // a minimum of 1, yet passes when the minimum is 0.
        assertNull(type("1", "5"))
        assertEquals("", type("2", "5"))
        assertEquals("", type("", "0"))
        assertNull(RangeInputFilter(0, 20).filter("0", 0, 1, SpannedString(""), 0, 0))
        assertEquals("", type("3", "x"))
        // A 7 still passes when the bounds are given as 20 and 1.
        assertNull(RangeInputFilter(20, 1).filter("7", 0, 1, SpannedString(""), 0, 0))
    }

    @Test
    fun listRequestKeepsItsIndexAndVideosThroughAParcel() {
        val parcel = Parcel.obtain()
        VideoFullRequestVideoListMethod(9).writeToParcel(parcel, 0)
        // The parcel must be rewound to its start before reading back what was just written.
        parcel.setDataPosition(0)
        val read = VideoFullRequestVideoListMethod.createFromParcel(parcel)
        assertEquals(9, read.selectedIndex)
        // Built with only an index, the request's video list comes back as an empty list, not
        // null.
        assertEquals(emptyList<LessonContentModel>(), read.lessonContents)
        parcel.recycle()
    }
}
