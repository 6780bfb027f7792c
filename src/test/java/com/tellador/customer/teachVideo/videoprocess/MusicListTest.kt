/*
 * Walks the video pre-process screens the way the app chains them: each screen is built from the
 * intent the previous one started for result, and its answer is handed back with receiveResult.
 * One test only opens the music list and reads its first row. Another goes from a clip to the
 * process screen, to the list and back, waits for the track's download and then for the music to
 * be laid under the clip. It checks the output by duration and by crossingsPerSecond, an
 * ffmpeg-decoded measure of the sound's pitch. The last test feeds a local video to the extraction
 * screen and reads the audio-only file it picks.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.VideoScreens
import com.tellador.customer.view.ShopScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The video's pre-process screen: the stand-in's tracks laid out as rows, a picked one downloaded and laid under the clip; 音乐提取 takes a phone video's sound out, lists it with its duration and picks it. */
@RunWith(RobolectricTestRunner::class)
class MusicListTest {
    /**
     * A new TeachingScreens for each test; close() runs after every test.
     */
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    @Test
    fun theMusicButtonOpensTheListWithTheStandInsTracks() {
        val process = Robolectric.buildActivity(VideoPreProcessIndexActivity::class.java,
            VideoPreProcessIndexActivity.createIntent(screens.shop.app, "video/clip.mp4")).setup().get()
        ShopScreens.tap(process.findViewById<android.view.View>(R.id.selectAudioTrackLayout))
        // The list is built from the very intent the process screen started for result, so it gets
        // whatever extras that screen put there.
        val music = Robolectric.buildActivity(SelectMusicListActivity::class.java, shadowOf(process).nextStartedActivityForResult.intent).setup().get()
        val list = music.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows come from a network answer, so the test waits for them to be laid out instead
        // of reading at once.
        VideoScreens.waitFor("the music rows laid out") { list.childCount > 0 }
        assertEquals("晨光", list.getChildAt(0).findViewById<TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun aPickedTrackIsDownloadedAndReplacesTheClipsSound() {
        val connectivity = screens.shop.app.getSystemService(ConnectivityManager::class.java) // the phone is online: ExoPlayer's downloads wait for a validated network
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        screens.mainTab(1) // the teaching tab behind, its rows playing in the lists' player
        // A three-second video whose own sound, as the checks below show, is a 440 Hz tone.
        val video = VideoScreens.makeVideo(3)
        val clip = Robolectric.buildActivity(VideoClipActivity::class.java, VideoClipActivity.createIntent(video.path)).setup().get()
        // The end time reading 00:03 shows the clip has measured the three-second video.
        VideoScreens.waitFor("the clip's length") { clip.findViewById<TextView>(R.id.endTimeTv).text.toString() == "00:03" }

        ShopScreens.tap(clip.findViewById<View>(R.id.selectMusicTv))
        // Kept so the process screen's answer can later be handed back to the clip against the
        // same request.
        val toProcess = shadowOf(clip).nextStartedActivityForResult.intent
        val process = Robolectric.buildActivity(VideoPreProcessIndexActivity::class.java, toProcess).setup().get()
        assertEquals(video.path, process.findViewById<PlayerView>(R.id.playerView).player!!.currentMediaItem!!.mediaId) // the clip, not a row's video
        ShopScreens.tap(process.findViewById<View>(R.id.selectAudioTrackLayout))
        val toList = shadowOf(process).nextStartedActivityForResult.intent
        val music = Robolectric.buildActivity(SelectMusicListActivity::class.java, toList).setup().get()
        ShopScreens.tap(screens.row(music.findViewById(R.id.recyclerView), 0).findViewById(R.id.selectCompositeMusicBtn))
        // Hands the list's result to the process screen, as Android does when the list finishes.
        shadowOf(process).receiveResult(toList, shadowOf(music).resultCode, shadowOf(music).resultIntent)
        ShopScreens.tap(process.findViewById<View>(R.id.editTv))
        // The process screen finishes only after the picked track has been downloaded.
        VideoScreens.waitFor("the track downloaded") { process.isFinishing }
        val downloaded = shadowOf(process).resultIntent.getStringExtra("afterProcessMusicPath")!!
        shadowOf(clip).receiveResult(toProcess, shadowOf(process).resultCode, shadowOf(process).resultIntent)
        // The clip's music label now shows the picked track's title.
        assertEquals("晨光", clip.findViewById<TextView>(R.id.selectMusicTv).text.toString())

        ShopScreens.tap(clip.findViewById<View>(R.id.okText))
        VideoScreens.waitFor("the music laid under the clip") { clip.isFinishing }
        val out = shadowOf(clip).resultIntent.getStringExtra("videoPath")!!
        // Laying the music under the clip keeps the output at the clip's three seconds, within 0.1
        // s.
        assertEquals(3.0, VideoScreens.ffprobe("-show_entries", "format=duration", out).toDouble(), 0.1)
        // A 440 Hz tone crosses zero twice per cycle, 880 times a second; the output must sit more
        // than 50 away from that.
        assertNotEquals(880.0, crossingsPerSecond(out), 50.0) // the video's own 440 Hz tone is gone
        assertEquals(crossingsPerSecond(downloaded), crossingsPerSecond(out), 50.0) // the track's sound is there
    }

    /** How often the sound crosses zero in a second, as ffmpeg decodes it (a tone of f Hz: 2f). */
    private fun crossingsPerSecond(file: String): Double {
        // ffmpeg must be on the path. It decodes to one channel at 8000 samples a second as raw
        // signed 16-bit little-endian bytes on stdout, read whole.
        val pcm = ProcessBuilder("ffmpeg", "-v", "error", "-i", file, "-ac", "1", "-ar", "8000", "-f", "s16le", "-").start().inputStream.readBytes()
        // Builds each sample from its byte pair: the high byte keeps its sign and the low byte is
        // masked so it is not sign-extended. For example, bytes 0x34 then 0xFF give (-1 shl 8) or
        // 0x34 = -204. An odd trailing byte is dropped.
        val samples = (0 until pcm.size / 2).map { (pcm[2 * it + 1].toInt() shl 8) or (pcm[2 * it].toInt() and 0xff) }
        // Counts sign changes between neighbouring samples, with zero counted as non-negative, and
        // scales by 8000 over the sample count. For three seconds (24000 samples) of a 440 Hz tone
        // there are about 2640 crossings, and 2640 × 8000 / 24000 = 880. An empty decode gives
        // NaN.
        return samples.zipWithNext().count { (a, b) -> (a < 0) != (b < 0) } * 8000.0 / samples.size
    }

    @Test
    fun aPhoneVideosSoundIsTakenOutListedWithItsDurationAndPicked() {
        val video = VideoScreens.makeVideo(3)
        shadowOf(screens.shop.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val process = Robolectric.buildActivity(VideoPreProcessIndexActivity::class.java,
            VideoPreProcessIndexActivity.createIntent(screens.shop.app, video.path)).setup().get()
        ShopScreens.tap(process.findViewById(R.id.compositeAudioBtn))
        val extract = Robolectric.buildActivity(CompositeMusicActivity::class.java, shadowOf(process).nextStartedActivityForResult.intent).setup().get()
        ShopScreens.tap(extract.findViewById(R.id.selectAudioTrackLayout))
        // Answers the extraction screen's pick request as a picker would, with RESULT_OK and the
        // video file's URI as its data.
        shadowOf(extract).receiveResult(shadowOf(extract).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        val list = extract.findViewById<RecyclerView>(R.id.recyclerView)
        // The row's duration must match the three-second source before the row is picked.
        VideoScreens.waitFor("the extracted sound's row with its duration") {
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.musicDurationTv).text.toString() == "00:03"
        }
        ShopScreens.tap(screens.row(list, 0).findViewById(R.id.selectCompositeMusicBtn))
        val picked = shadowOf(extract).resultIntent.getParcelableExtra<LocalMusic>("localMusicItem")!!
        // The whole ffprobe answer is compared, so the picked file must hold an audio stream and
        // nothing else.
        assertEquals("audio", VideoScreens.ffprobe("-show_entries", "stream=codec_type", picked.path))
    }
}
