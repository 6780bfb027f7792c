/*
 * Shared steps for the video screens' Robolectric tests. They seed StandInApi's store, sign users
 * in through PersistKeys, open the main screen and wait on the paused main looper. Every store
 * change here holds the store's lock. texts, views, fragments and shown walk the view and fragment
 * trees depth-first for assertions. makeVideo and ffprobe run the ffmpeg and ffprobe programs
 * found on the machine's PATH. They register each file's measured duration with
 * ShadowMediaMetadataRetriever, so code reading that path's duration sees the real value.
 */
package com.tellador.customer.teachVideo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.persist.PersistKeys
import com.blankj.utilcode.util.Utils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.api.StandInApi

/** The video screens' test steps: a signed-in user, the main screen, waits and looks into views. */
object VideoScreens {
    /**
     * This is a getter, so every use of api calls StandInApi.start() again.
     */
    val api: StandInApi get() = StandInApi.start()

    fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        // Advances the looper clock 20 ms per round and runs what falls due. The real 20 ms sleep
        // leaves time for threads answering requests.
        while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
    }

    /** Turns the looper until the condition holds (at most 15 s). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            // The deadline is checked only after the condition fails, so a condition that already
            // holds returns at once. The what text names the failed wait in the AssertionError.
            if (System.currentTimeMillis() > end) throw AssertionError("never got there: $what")
            idle(50)
        }
    }

    fun texts(v: View?): List<String> = when {
        // A view that is not VISIBLE adds no text, and neither does anything under it, so the list
        // reflects what is shown.
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a group comes before its children, a plain view gives just itself, and null gives
     * nothing.
     */
    fun views(v: View?): List<View> = if (v is ViewGroup) listOf<View>(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOfNotNull(v)

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    fun FragmentActivity.fragments() = supportFragmentManager.fragments.flatMap { all(it) }

    /**
     * Fragment.isVisible needs the fragment added, not hidden, and its view attached and visible,
     * so pages that exist but are not shown are left out.
     */
    inline fun <reified T : Fragment> FragmentActivity.shown(): List<T> = fragments().filterIsInstance<T>().filter { it.isVisible }

    /** A new user, signed in; answers their id. */
    fun signIn(tel: String): Int = synchronized(api.store) {
        // Gives utilcode the application before any screen the signed-in user opens calls its
        // helpers.
        Utils.init(RuntimeEnvironment.getApplication()) // as utilcode's own content provider does at the app's start
        val user = api.store.newUser(tel)
        PersistKeys.token = api.store.signIn(user).get("token").asString
        PersistKeys.userId = user.get("id").asInt
        user.get("id").asInt
    }

    /** Another user's same-trade video, as their upload would add it. */
    fun peerVideo(name: String, keyWord: String = "", city: String = "广州") = synchronized(api.store) {
        // Each call makes a new owner. The phone is "139" plus nanoTime's last eight digits,
        // zero-padded: a remainder of 12345 gives "00012345".
        val owner = api.store.newUser("139" + (System.nanoTime() % 100000000).toString().padStart(8, '0'))
        val first = api.store.videos.first { it.get("source").asInt == 3 }
        // The copy keeps every other field of the first source-3 video and overrides identity,
        // texts, city and owner. id and vid share the fresh id, and userId and outId both hold the
        // owner's id.
        first.deepCopy().apply {
            val id = api.store.id()
            addProperty("id", id); addProperty("vid", id); addProperty("name", name); addProperty("courseIntro", name); addProperty("title", name); addProperty("keyWord", keyWord)
            addProperty("city", city); addProperty("userId", owner.get("id").asInt); addProperty("outId", owner.get("id").asInt)
            // The URL comes from the store's clip(id) and createTime from its now().
            addProperty("url", api.store.clip(id)); addProperty("createTime", api.store.now())
            api.store.videos += this
        }
    }

    /** What ffprobe prints for these arguments, as plain values. */
    fun ffprobe(vararg args: String) = ProcessBuilder(listOf("ffprobe", "-v", "error", "-of", "csv=p=0") + args).start().inputStream.bufferedReader().readText().trim()

    /**
     * A phone's video made by Debian's ffmpeg in a temporary folder: a test picture, 320x240, with a tone unless [sound] is false.
     * Android's own retriever knows a file only as a test registers it: it gets the real duration, as ffprobe measures it.
     */
    fun makeVideo(seconds: Int, sound: Boolean = true): java.io.File {
        val video = java.io.File.createTempFile("phone", ".mp4")
        // testsrc and sine are lavfi sources. The tone is added and encoded as AAC only when sound
        // is true, so otherwise the file has a video track alone.
        val input = listOf("-f", "lavfi", "-i", "testsrc=duration=$seconds:size=320x240:rate=25") +
            if (sound) listOf("-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-c:a", "aac") else emptyList()
        // -y overwrites the empty temp file. yuv420p gives the H.264 stream the pixel format that
        // common decoders accept.
        val ffmpeg = ProcessBuilder(listOf("ffmpeg", "-v", "error", "-y") + input + listOf("-c:v", "libx264", "-pix_fmt", "yuv420p", video.path))
            .inheritIO().start()
        // A nonzero exit fails at once with check's IllegalStateException, before any metadata is
        // registered.
        check(ffmpeg.waitFor() == 0) { "ffmpeg made no video" }
        // ffprobe reports seconds as a decimal, turned into whole milliseconds: 3.0 seconds gives
        // "3000", registered under this exact path.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION,
            (ffprobe("-show_entries", "format=duration", video.path).toDouble() * 1000).toLong().toString())
        return video
    }

    fun openMain(): NewIndexActivity {
        val main = Robolectric.buildActivity(NewIndexActivity::class.java).setup().get()
        // Gives the main screen's first requests 3000 ms to answer before the caller looks at its
        // tabs.
        idle(3000)
        return main
    }
}
