/*
 * Checks the text that NotifyItemRenderer.buildNotifyText builds from a BaseNotifyEntity made by
 * notice. kind picks the notice type: 1 is praise, 3 is a new video and 4 is a review result.
 * source picks the video kind, and an unknown source or an empty entity gives empty text. notice
 * leaves reviewStatus null unless it is given, and enableFullMode changes every later call, so the
 * short form is asserted first.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notices tab's texts: who did what to which kind of video, names cut at ten characters. */
@RunWith(RobolectricTestRunner::class)
class NoticeRulesTest {
    private fun notice(kind: Int, source: Int, name: String, title: String? = "秋收", review: Int? = null) =
        BaseNotifyEntity().apply {
            this.kind = kind
            this.source = source
            this.name = name
            this.title = title
            this.reviewStatus = review
        }

    @Test
    fun praiseAndCommentNameTheVideoKindByItsSource() {
        val renderer = NotifyItemRenderer()
        assertEquals("小李赞了你的生活视频秋收", renderer.buildNotifyText(notice(1, 2, "小李")).toString())
        assertEquals("", renderer.buildNotifyText(notice(1, 9, "小李")).toString())
        assertEquals("", renderer.buildNotifyText(BaseNotifyEntity().apply { kind = 1 }).toString())
    }

    @Test
    fun publishedVideoCutsLongNamesAndOnlyTheFullModeNamesTheKind() {
        val renderer = NotifyItemRenderer()
        // Twelve characters are cut to their first ten plus "...".
        val longName = notice(3, 2, "一二三四五六七八九十十一")
        assertEquals("你关注的“一二三四五六七八九十...”发布了新视频", renderer.buildNotifyText(longName).toString())
        renderer.enableFullMode()
        assertEquals("你关注的“小李”发布了新的生活视频", renderer.buildNotifyText(notice(3, 2, "小李")).toString())
    }

    @Test
    fun reviewNoticeSaysTheStateAndTakesAMissingOneAsUnderReview() {
        val renderer = NotifyItemRenderer()
        assertEquals("你上传的视频“秋收”审核失败", renderer.buildNotifyText(notice(4, 1, "", review = 3)).toString())
        assertEquals("你上传的视频“秋收”审核中", renderer.buildNotifyText(notice(4, 1, "")).toString())
    }
}
