package com.tellador.customer.teachVideo.videoprocess

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.VideoScreens
import com.tellador.customer.view.ShopScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The music list from the video's pre-process screen: the stand-in's tracks laid out as rows. */
@RunWith(RobolectricTestRunner::class)
class MusicListTest {
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    @Test
    fun theMusicButtonOpensTheListWithTheStandInsTracks() {
        val process = Robolectric.buildActivity(VideoPreProcessIndexActivity::class.java,
            VideoPreProcessIndexActivity.createIntent(screens.shop.app, "video/clip.mp4")).setup().get()
        ShopScreens.tap(process.findViewById<android.view.View>(R.id.selectAudioTrackLayout))
        val music = Robolectric.buildActivity(SelectMusicListActivity::class.java, shadowOf(process).nextStartedActivityForResult.intent).setup().get()
        val list = music.findViewById<RecyclerView>(R.id.recyclerView)
        VideoScreens.waitFor("the music rows laid out") { list.childCount > 0 }
        assertEquals("晨光", list.getChildAt(0).findViewById<TextView>(R.id.titleTv).text.toString())
    }
}
