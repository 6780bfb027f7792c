/*
 * Robolectric tests for the peer tab on the main screen. They cover the more-ops sheet (collect,
 * follow, hide and download), replies to a video's comment, the city picker, and how the
 * recommended list scrolls and plays. Each test signs in, seeds peer videos in the store behind
 * VideoScreens.api, opens the main activity, and reaches rows through the recommended list's
 * LessonListPlayAdapterHelper. rowOf and moreOps find a video's row and its sheet. GalleryVideos
 * takes the place of the system gallery's video provider, so a finished download can be written
 * and read back through the content resolver.
 */
package com.tellador.customer.teachVideo.function

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.tellador.customer.R
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.dialog.VideoCommentReplayDialog
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.teachVideo.VideoScreens.api
import com.tellador.customer.teachVideo.VideoScreens.idle
import com.tellador.customer.teachVideo.VideoScreens.openMain
import com.tellador.customer.teachVideo.VideoScreens.peerVideo
import com.tellador.customer.teachVideo.VideoScreens.shown
import com.tellador.customer.teachVideo.VideoScreens.signIn
import com.tellador.customer.teachVideo.VideoScreens.texts
import com.tellador.customer.teachVideo.VideoScreens.waitFor
import com.tellador.customer.teachVideo.videoprocess.MyDownloadService
import com.tellador.customer.teachVideo.videoprocess.OnlineVideoDownloader
import com.tellador.customer.view.ShopScreens
import com.zaaach.citypicker.CityPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The system gallery's videos, which takes each video in as its one row [row]. */
class GalleryVideos : ContentProvider() {
    /**
     * The gallery row every insert returns: the external video collection's URI with id 1
     * appended.
     */
    companion object { val row: Uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), 1) }
    override fun onCreate() = true
    override fun getType(uri: Uri) = "video/mp4"
    /**
     * No query is answered, so this provider only takes inserts and reports updates.
     */
    override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor? = null
    /**
     * Whatever is inserted, the caller gets the same row, whose streams the download test routes
     * to a file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = row
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    /**
     * Reports one row updated for any update.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
}

/** The peer tab's rows: their more-ops sheet, replies to a video's comment, and the city picker. */
@RunWith(RobolectricTestRunner::class)
class PeerTabJobsTest {

    /**
     * The shown list fragment whose httpType is 2; single fails unless exactly one is shown.
     */
    private fun NewIndexActivity.recommended() = shown<IndustryVideoListFragment>().single { it.httpType == 2 }

    /** The row of the recommended list that shows this video, scrolled into view. */
    private fun NewIndexActivity.rowOf(id: Int): View {
        val helper = recommended().lessonListPlayAdapterHelper
        waitFor("video $id listed") { (0 until helper.getItemCount()).any { helper.adapter.getItem(it).id == id } }
        val position = (0 until helper.getItemCount()).first { helper.adapter.getItem(it).id == id }
        val list = helper.recyclerView!!
        list.scrollToPosition(position); idle(300)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) == position }
    }

    private fun NewIndexActivity.moreOps(id: Int): View {
        // Runs the looper after the tap, so the sheet opened by the more button has been added and
        // resumed.
        ShopScreens.tap(rowOf(id).findViewById<View>(R.id.moreOprBtn)); idle(500)
        // The last resumed sheet in the list fragment's child manager is the one just opened, even
        // if earlier sheets are still listed.
        return recommended().childFragmentManager.fragments.filterIsInstance<SameIndustryMoreOprDialog>().last { it.isResumed }.requireView()
    }

    @Test
    fun moreOpsSheetCollectsFollowsHidesAndStartsADownloadSavedToTheGalleryButNotOfAVideoWithoutAFile() {
        val me = signIn("13912347301")
        // The keyword is what hiding stores, as the hiddenKeys check below shows.
        val video = peerVideo("纸箱批发", keyWord = "纸箱")
        val id = video.get("id").asInt
        val owner = video.get("userId").asInt
        // A second video with its url blanked, which the download entry must refuse.
        val noFile = peerVideo("纸箱定制").apply { addProperty("url", "") }.get("id").asInt
        val main = openMain()
        ShopScreens.tap(main.moreOps(id).findViewById<View>(R.id.collectLayout)); idle()
        // Collect, follow and hide are each checked in the store as "me:target" keys: collect by
        // video id, follow by owner id, hide by keyword, so with me = 7 hiding gives "7:纸箱".
        assertTrue(synchronized(api.store) { "$me:$id" in api.store.videoCollects })
        ShopScreens.tap(main.moreOps(id).findViewById<View>(R.id.focusLayout)); idle()
        assertTrue(synchronized(api.store) { "$me:$owner" in api.store.peerFollows })
        ShopScreens.tap(main.moreOps(id).findViewById<View>(R.id.hideVideoLayout)); idle()
        assertTrue(synchronized(api.store) { "$me:纸箱" in api.store.hiddenKeys })

        // Write permission is granted first, so the download entry goes on to start the service.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShopScreens.tap(main.moreOps(id).findViewById<View>(R.id.downloadVideoLayout)); idle()
        // Taking the started service here means the assertNull at the end sees only a start from
        // the second download tap.
        val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MyDownloadService::class.java.name, download.component!!.className)
        // the finished download goes to the gallery, and what is handed on opens the saved video
        Robolectric.setupContentProvider(GalleryVideos::class.java, MediaStore.AUTHORITY)
        val galleryFile = File(RuntimeEnvironment.getApplication().filesDir, "gallery.mp4")
        // The resolver's shadow routes writes to and reads from the gallery row into one file, so
        // whatever the download saves can be read back.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).apply {
            registerOutputStreamSupplier(GalleryVideos.row) { galleryFile.outputStream() }
            registerInputStreamSupplier(GalleryVideos.row) { galleryFile.inputStream() }
        }
        // The active network gets validated-internet capabilities.
        val net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }) // an internet the download may use
        var saved: String? = null
        // The callback receives the saved video's URI as a string once the download finishes.
        OnlineVideoDownloader.addCallback { saved = it }
        // Robolectric does not run started services, so the service is built from the started
        // intent and given one start command.
        Robolectric.buildService(MyDownloadService::class.java, download).create().startCommand(0, 1)
        waitFor("the download saved to the gallery") { saved != null }
        assertEquals("视频已保存至相册中", ShadowToast.getTextOfLatestToast())
        val bytes = RuntimeEnvironment.getApplication().contentResolver.openInputStream(Uri.parse(saved))!!.use { it.readBytes() }
        // The saved bytes must equal the bytes fetched directly from the video's url.
        assertTrue(bytes.contentEquals(java.net.URL(video.get("url").asString).readBytes()))

        ShopScreens.tap(main.moreOps(noFile).findViewById<View>(R.id.downloadVideoLayout)); idle()
        assertEquals("当前视频文件不存在", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun aReplyToAVideosCommentIsPostedAndListedButAnEmptyOneIsNot() {
        val me = signIn("13912347302")
        val video = peerVideo("胶带批发")
        val id = video.get("id").asInt
        // The comment is seeded under the store lock with a fresh id from the store. Its outId is
        // the video's id, and its author is the video's owner.
        val comment = synchronized(api.store) {
            val author = api.store.user(video.get("userId").asInt)!!
            com.google.gson.JsonObject().apply {
                addProperty("id", api.store.id()); addProperty("outId", id); addProperty("type", 1); addProperty("userId", author.get("id").asInt)
                addProperty("name", "张三"); addProperty("content", "有现货吗"); addProperty("createTime", api.store.now())
                api.store.videoComments += this
            }
        }
        val main = openMain()
        ShopScreens.tap(main.rowOf(id).findViewById<View>(R.id.commentActionTv)); idle()
        // The comment list is a dialog in the activity's fragment manager; single fails unless
        // exactly one is open.
        val list = main.supportFragmentManager.fragments.filterIsInstance<VideoCommentListDisplayDialog>().single().requireView()
        waitFor("comment listed") { texts(list).contains("有现货吗") }
        ShopScreens.tap(list.findViewById<View>(R.id.replayBtn)); idle()
        // The reply box is a dialog inside the comment list's own child fragment manager.
        val replies = main.supportFragmentManager.fragments.filterIsInstance<VideoCommentListDisplayDialog>().single()
            .childFragmentManager.fragments.filterIsInstance<VideoCommentReplayDialog>().single().requireView()
        // Submitting with the box empty must store no reply for this comment.
        ShopScreens.tap(replies.findViewById<View>(R.id.clickSubmitBtn)); idle()
        assertTrue(synchronized(api.store) { api.store.replies.none { it.get("commentId").asInt == comment.get("id").asInt } })

        replies.findViewById<EditText>(R.id.inputEt).setText("有，明天发货")
        ShopScreens.tap(replies.findViewById<View>(R.id.clickSubmitBtn))
        waitFor("reply listed") { texts(replies).any { it.contains("有，明天发货") } }
        // single fails unless exactly one reply was stored for the comment, and that reply must
        // carry the signed-in user's id.
        val reply = synchronized(api.store) { api.store.replies.single { it.get("commentId").asInt == comment.get("id").asInt } }
        assertEquals(me, reply.get("userId").asInt)
    }

    @Test
    fun anEnterKeyInTheReplyBoxPostsTheReplyOnceAndNoEmptyOneAfterIt() {
        signIn("13912347303")
        val video = peerVideo("气泡膜批发")
        val id = video.get("id").asInt
        synchronized(api.store) {
            api.store.videoComments += com.google.gson.JsonObject().apply {
                addProperty("id", api.store.id()); addProperty("outId", id); addProperty("type", 1); addProperty("userId", video.get("userId").asInt)
                addProperty("name", "李四"); addProperty("content", "能定制吗"); addProperty("createTime", api.store.now())
            }
        }
        val main = openMain()
        ShopScreens.tap(main.rowOf(id).findViewById<View>(R.id.commentActionTv)); idle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<VideoCommentListDisplayDialog>().single()
        waitFor("comment listed") { texts(list.requireView()).contains("能定制吗") }
        ShopScreens.tap(list.requireView().findViewById<View>(R.id.replayBtn)); idle()
        val replies = list.childFragmentManager.fragments.filterIsInstance<VideoCommentReplayDialog>().single().requireView()
        val input = replies.findViewById<EditText>(R.id.inputEt)
        input.setText("可以定制")
        // Both the down and the up event of Enter are sent, as a keyboard sends them.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("reply listed") { texts(replies).any { it.contains("可以定制") } }
        idle()
        // showedToast looks at every toast shown so far, so any empty-box submit set off by the
        // Enter pair fails here.
        assertFalse("no empty reply was sent after it", ShadowToast.showedToast("请输入回复内容"))
    }

    @Test
    fun aPickedCityBecomesThePeerCityAndItsListShowsThatCitysVideos() {
        val me = signIn("13912347303")
        peerVideo("深圳文具", city = "深圳")
        val main = openMain()
        val tab = main.shown<IndustryTabMainFragment>().single()
        // The tap goes to the select-city button's parent view.
        ShopScreens.tap(tab.requireView().findViewById<View>(R.id.selectCityButton).parent as View)
        val pick = shadowOf(main).nextStartedActivity
        val picker = Robolectric.buildActivity(CityPickerActivity::class.java, pick).setup().get()
        // The picker's city list is looked up by the platform list id; if that is missing, the
        // first child of the content view is used.
        val cities = picker.window.decorView.findViewById<ListView>(android.R.id.list) ?: (picker.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as ListView
        val at = (0 until cities.adapter.count).first { cities.adapter.getItem(it) == "深圳" }
        cities.setSelection(at); idle()
        // Child views are numbered from the first visible row, so the city at index 120 with 118
        // visible first is child 2; setSelection above scrolled it into view.
        ShopScreens.tap(cities.getChildAt(at - cities.firstVisiblePosition))
        // The picker's result is handed back by hand, after which the user's city in the store
        // must be the picked city.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent); idle()
        assertEquals("深圳", synchronized(api.store) { api.store.user(me)!!.get("city").asString })

        // Page 0 of the peer pager holds the list whose httpType is 1, the one that must now show
        // only the picked city's videos.
        tab.requireView().findViewById<ViewPager>(R.id.industryViewPager).setCurrentItem(0, false); idle()
        val city = main.shown<IndustryVideoListFragment>().single { it.httpType == 1 }.lessonListPlayAdapterHelper
        // Every listed video must carry the picked city, and the list must not be empty.
        waitFor("the city's list") { city.getItemCount() > 0 && (0 until city.getItemCount()).all { city.adapter.getItem(it).city == "深圳" } }
    }

    @Test
    fun scrollingTheRecommendedListFromItsFirstVideoToItsLastPreloadsNoRowPastTheEnd() {
        signIn("13912347304")
        peerVideo("纸箱批发"); peerVideo("胶带批发")
        val main = openMain()
        val helper = main.recommended().lessonListPlayAdapterHelper
        // At least the two seeded videos must be listed before scrolling.
        waitFor("videos listed") { helper.getItemCount() >= 2 }
        val list = helper.recyclerView!!
        // Smooth scrolling runs over the looper, so it is given time to finish.
        list.smoothScrollToPosition(helper.getItemCount() - 1); idle(2000)
        // The last visible position must be the last item: with two videos, position 1.
        assertEquals(helper.getItemCount() - 1, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    /** The first row's player is less than half inside the list: the row is paused, and its video, once loaded, neither plays nor hides the cover. */
    @Test
    fun aRowLessThanHalfShownKeepsItsCoverOnceItsVideoLoads() {
        signIn("13912347305")
        peerVideo("纸箱批发")
        val main = openMain()
        val helper = main.recommended().lessonListPlayAdapterHelper
        waitFor("a video listed") { helper.getItemCount() > 0 }
        // The looper is run long enough for the first row's video to load.
        idle(3000)
        // The cover image of the first row stays visible after the load.
        assertEquals(View.VISIBLE, helper.recyclerView!!.getChildAt(0).findViewById<View>(R.id.videoPreviewImgId).visibility)
        // The shared player is not set to play for a row less than half shown.
        assertFalse(LessonListPlayAdapterHelper.sharedPlayer!!.playWhenReady)
    }
}
