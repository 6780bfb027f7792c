package com.tellador.customer.teachVideo.videoprocess

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.LocalMusic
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

/** 音乐提取 from the music screen: a phone video's sound taken out by ffmpeg, listed with its duration and picked. */
@RunWith(RobolectricTestRunner::class)
class ExtractSoundTest {
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    @Test
    fun aPhoneVideosSoundIsTakenOutListedWithItsDurationAndPicked() {
        val video = VideoScreens.makeVideo(3)
        shadowOf(screens.shop.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val process = Robolectric.buildActivity(VideoPreProcessIndexActivity::class.java,
            VideoPreProcessIndexActivity.createIntent(screens.shop.app, video.path)).setup().get()
        ShopScreens.tap(process.findViewById(R.id.compositeAudioBtn))
        val extract = Robolectric.buildActivity(CompositeMusicActivity::class.java, shadowOf(process).nextStartedActivityForResult.intent).setup().get()
        ShopScreens.tap(extract.findViewById(R.id.selectAudioTrackLayout))
        shadowOf(extract).receiveResult(shadowOf(extract).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        val list = extract.findViewById<RecyclerView>(R.id.recyclerView)
        VideoScreens.waitFor("the extracted sound's row with its duration") {
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.musicDurationTv).text.toString() == "00:03"
        }
        ShopScreens.tap(screens.row(list, 0).findViewById(R.id.selectCompositeMusicBtn))
        val picked = shadowOf(extract).resultIntent.getParcelableExtra<LocalMusic>("localMusicItem")!!
        assertEquals("audio", VideoScreens.ffprobe("-show_entries", "stream=codec_type", picked.path))
    }
}
