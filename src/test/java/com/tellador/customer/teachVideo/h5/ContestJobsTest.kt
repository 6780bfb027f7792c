/*
 * Drives the video contest screens under Robolectric through one TeachingScreens harness per test,
 * and checks the results both on screen and in the store reached through shop.api.store. Tests
 * seed the store inside synchronized blocks and open the contest by tapping the banner view on the
 * second main tab. They choose which state the contest screen shows by moving store.contestStart:
 * left alone it offers ranking and voting, thirty days back it offers the score button, and a day
 * ahead it offers sign-up. Every test that moves the start sets it back to seven days before now
 * in a finally block. The sign-up tests reach the form through beforeTheContestOpens and fill its
 * pickers through pick.
 */
package com.tellador.customer.teachVideo.h5

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tellador.customer.R
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.view.ShopScreens
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Another app's provider that gives its documents' type but, as some do, no row to name them by. */
class NamelessPictures : ContentProvider() {
    /**
     * Answering true marks the provider as ready once Robolectric.setupContentProvider registers
     * it under its authority.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * The cursor declares the display-name column but holds no row, so a reader that moves to its
     * first row finds nothing to name the document by, while getType above still answers
     * image/jpeg.
     */
    override fun query(uri: Uri, columns: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME))
    /**
     * Writes are not served: insert gives no address, and delete and update report zero rows
     * changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** The video contest from the online courses' banner: its applicants' videos ranked by votes, and voting once. */
@RunWith(RobolectricTestRunner::class)
class ContestJobsTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own harness, which
     * close releases after it.
     */
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    /**
     * Body text of the most recently shown dialog; it throws if no dialog has been shown yet,
     * since getLatestDialog then yields null.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_base_content).text.toString()

    @Test
    fun theContestListsEnglishEntriesByVotesAndTakesOneVoteEach() = with(screens) {
        // Each read and write of the store below happens inside synchronized(store), as everywhere
        // else in these tests.
        val store = shop.api.store
        val (first, second) = synchronized(store) {
            // Both entries are copied from the first seeded video of source 1, so they carry every
            // field the list needs; first throws NoSuchElementException when the seed has none.
            val template = store.videos.first { it.get("source").asInt == 1 }
            // A fresh applicant per entry, with a number built from the clock: a nanoTime ending
            // in 4567 gives 13900004567, so only the last four digits vary.
            listOf("自然拼读", "英语语法").map { name ->
                val applicant = store.newUser("1390000" + (System.nanoTime() % 10000)).get("id").asInt
                // Each copy's userId is this applicant, so every entry belongs to a user listed in
                // store.applies.
                store.applies += applicant
                // deepCopy leaves the seeded template untouched; the copy takes a new id, used for
                // both id and vid, plus its own name.
                template.deepCopy().apply {
                    val id = store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", name)
                    // Both entries share the course type 英语 and stage 小学, so they are listed
                    // together and only their votes order them.
                    addProperty("courseType", "英语"); addProperty("stage", "小学"); addProperty("userId", applicant)
                }.also { store.videos += it }
            }
        }
        // One vote for the second entry from voter 0, in the store's "vote:<voter>:<video>" form:
        // the second starts at one vote and the first at none, so ranking by votes puts 英语语法 in
        // row 0, as the next assertions expect.
        synchronized(store) { store.votes += "vote:0:${second.get("id").asInt}" }
        // The banner opens the contest activity; idle(300) gives the tap's work time to run before
        // next picks up the started activity.
        ShopScreens.tap(mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<View>(R.id.actBgImgView)); idle(300)
        val contest = next(SignUpVideoGameNativeActivity::class.java)
        idle()
        val list = contest.findViewById<RecyclerView>(R.id.courseListRv)
        // Finds an entry's row by name across every adapter position rather than by index, since
        // the ranking decides the order; row is asked for each position in turn.
        fun entry(name: String) = (0 until list.adapter!!.itemCount).map { row(list, it) }.first { it.findViewById<TextView>(R.id.nameTv).text == name }
        assertEquals("英语语法", row(list, 0).findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals("0 票", entry("自然拼读").findViewById<TextView>(R.id.voteTextV).text.toString())
        // The first vote for 自然拼读 is accepted: the success dialog shows and the row's count goes
        // from 0 to 1.
        ShopScreens.tap(entry("自然拼读").findViewById<View>(R.id.addVoteTv)); idle()
        assertEquals(DensityUtil.string(R.string.text_video_add_vote_success), dialogText())
        assertEquals("1 票", entry("自然拼读").findViewById<TextView>(R.id.voteTextV).text.toString())
        // A second vote for the same entry is turned away with the other dialog text.
        ShopScreens.tap(entry("自然拼读").findViewById<View>(R.id.addVoteTv)); idle()
        assertEquals(DensityUtil.string(R.string.text_video_add_vote_label), dialogText())
        // Votes ending in ":<id>" are every voter's votes for the first entry; exactly one means
        // the repeat was not stored.
        assertEquals(1, synchronized(store) { store.votes.count { it.endsWith(":${first.get("id").asInt}") } })
    }

    @Test
    fun afterTheContestEndsItsScoreButtonLeavesNoSpinnerOnTheScreen() = with(screens) {
        val store = shop.api.store
        // Thirty days back ends the contest; the L keeps the product a Long, since 30 * 24 * 3600
        // * 1000 = 2,592,000,000 ms would overflow an Int, whose limit is 2,147,483,647.
        synchronized(store) { store.contestStart = store.now() - 30L * 24 * 3600 * 1000 }
        try {
            ShopScreens.tap(mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<View>(R.id.actBgImgView)); idle(300)
            // The score button is the one the ended contest shows; next takes the contest activity
            // the banner tap started.
            val button = next(SignUpVideoGameNativeActivity::class.java).findViewById<TextView>(R.id.uploadCourseTv)
            // The button reads 查看分数 only once the screen has loaded the contest and found it over,
            // so the test waits for that label before tapping.
            ShopScreens.waitFor { button.text == "查看分数" }
            ShopScreens.tap(button); idle()
            // A loading indicator counts as a showing dialog whose content view's first child is a
            // ProgressBar; none may remain after the tap has been handled.
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is android.widget.ProgressBar })
        } finally {
            // Seven days before now (604,800,000 ms), restored even when an assertion fails, so
            // the next test sees the contest running again.
            synchronized(store) { store.contestStart = store.now() - 7L * 24 * 3600 * 1000 }
        }
    }

    /** Before the contest opens, its button signs up and opens the sign-up form, which [then] fills in. */
    private fun TeachingScreens.beforeTheContestOpens(then: (SignUpCourseEventActivity) -> Unit) {
        val store = shop.api.store
        // A start one day ahead (86,400,000 ms) means the contest has not opened yet, which
        // switches its button to sign-up.
        synchronized(store) { store.contestStart = store.now() + 24L * 3600 * 1000 }
        try {
            ShopScreens.tap(mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<View>(R.id.actBgImgView)); idle(300)
            val contest = next(SignUpVideoGameNativeActivity::class.java)
            val button = contest.findViewById<TextView>(R.id.startSubmitTv)
            // The button reads 立即报名 only after the contest has loaded, so waiting for the label
            // makes sure the tap reaches the sign-up.
            ShopScreens.waitFor { button.text == "立即报名" }
            ShopScreens.tap(button)
            // then runs inside the try, so the start is reset even when the form's own assertions
            // throw.
            then(next(SignUpCourseEventActivity::class.java))
        } finally {
            synchronized(store) { store.contestStart = store.now() - 7L * 24 * 3600 * 1000 }
        }
    }

    @Test
    fun beforeTheContestOpensItsButtonSignsUpAndOpensTheSignUpForm() = screens.beforeTheContestOpens { }

    /** The user picks the first choice of the picker this label opens. */
    private fun TeachingScreens.pick(form: SignUpCourseEventActivity, label: Int): String {
        // The tap opens a popup list; idle(300) lets it show before the latest popup window is
        // read.
        ShopScreens.tap(form.findViewById<View>(label)); idle(300)
        // shadowOf(shop.app) yields the latest PopupWindow shown anywhere in the app, which is
        // this picker, opened just above.
        val list = shadowOf(shop.app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val choice = (row(list, 0) as TextView).text.toString()
        clickRow(list, 0)
        // The label's text ends with the picked row's text, sometimes after a prefix: picking 小学
        // in the stage picker leaves "[学段]小学". The check also rejects an empty choice, since every
        // text ends with an empty string.
        return form.findViewById<TextView>(label).text.toString().also { assertTrue("$it shows the row picked: $choice", choice.isNotEmpty() && it.endsWith(choice)) }
    }

    @Test
    fun theSignUpFormFilledThroughItsPickersWithACoursePictureReachesTheStandIn() = with(screens) {
        // Both storage permissions are granted up front, so picking the picture starts the gallery
        // rather than a permission request; the picture is 2048 bytes counting 0 to 255 and
        // wrapping (toByte of 256 is 0), so the stored copy can be compared byte for byte.
        shadowOf(shop.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        beforeTheContestOpens { form ->
            val picture = File(shop.app.filesDir, "course.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            form.findViewById<EditText>(R.id.inputNameEt).setText("趣味数学")
            // The first choice of each of the three pickers, as each label then shows it.
            assertEquals(listOf("语文", "[学段]小学", "教师"), listOf(R.id.selectGradeTv, R.id.selectTypeTv, R.id.selectProTitleTv).map { pick(form, it) })
            form.findViewById<EditText>(R.id.inputLessonDesc).setText("小学老师")
            // Adds a course row to uploadListRv; that row holds the course's description field and
            // its picture list.
            ShopScreens.tap(form.findViewById<View>(R.id.courseImgAddIv)); idle(300)
            fun course() = row(form.findViewById(R.id.uploadListRv), 0) // a changed row is laid out anew
            course().findViewById<EditText>(R.id.inputDescEt).setText("第一课")
            // The first tile of an empty picture list opens a picker for result, which the next
            // lines answer with the provider's document.
            clickRow(course().findViewById(R.id.imgListRv), 0)
            // a picture from a provider that gives its type but no row to name it by is passed over
            Robolectric.setupContentProvider(NamelessPictures::class.java, "nameless.pictures")
            // nextStartedActivityForResult takes the picker intent the click started;
            // receiveResult hands the form an address whose provider has no row to name it by.
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://nameless.pictures/1")))
            idle(300)
            // The nameless pick added no picture, so the first tile still opens the picker; this
            // time the request is checked to be ACTION_GET_CONTENT.
            clickRow(course().findViewById(R.id.imgListRv), 0)
            val gallery = shadowOf(form).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
            // A file address this time, which the form can both read and name.
            shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            ShopScreens.waitFor { course().findViewById<RecyclerView>(R.id.imgListRv).getChildAt(0)?.findViewById<View>(R.id.takePicIv) != null } // the picture's tile comes first
            ShopScreens.tap(form.findViewById<View>(R.id.submitTv))
            // The success title 恭喜您，报名成功 appears only after the picture upload and the sign-up
            // request have both finished.
            ShopScreens.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_base_title)?.text == "恭喜您，报名成功" }
            val sent = synchronized(shop.api.store) { shop.mine(shop.api.store.videos).single() }
            // The stored sign-up carries the typed and picked values: the stage arrives as 小学
            // without the label's prefix, and the 教师 title arrives as "0", not as the text the
            // label showed.
            assertEquals(listOf("趣味数学", "语文", "小学", "小学老师", "0", "第一课"), listOf("courseName", "courseType", "stage", "teacherIntro", "proTitle", "courseIntro").map { sent.get(it)?.asString })
            // The picture's stored address is the bucket URL, a slash and the object key; removing
            // that prefix leaves the key to look up in storage.
            val key = sent.get("img").asString.removePrefix(shop.api.bucketUrl + "/")
            // The object in storage must equal the written file byte for byte.
            assertTrue(picture.readBytes().contentEquals(shop.api.storage.objectAt(key)))
        }
    }

    @Test
    fun withTheCourseNameEmptyTheSignUpIsRefusedAndTheButtonTakesItAgain() = with(screens) {
        // Only read access is granted, which is enough here because no picture is picked.
        shadowOf(shop.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        beforeTheContestOpens { form ->
            pick(form, R.id.selectGradeTv)
            val submit = form.findViewById<View>(R.id.submitTv)
            // Only the grade was picked and the course name left empty, so this submit is refused
            // at the name check.
            ShopScreens.tap(submit)
            // The test waits for both the refusal toast and the submit button being enabled again,
            // so it also proves the button can be used a second time.
            ShopScreens.waitFor { ShadowToast.getTextOfLatestToast() == "请填写课程名称" && submit.isEnabled }
            // The refused attempt registered no video for the signed-in user.
            assertTrue(synchronized(shop.api.store) { shop.mine(shop.api.store.videos).isEmpty() })
        }
    }

    @Test
    fun aSignUpRefusedOnceSendsItsCoursePictureOnlyOnceWhenSentAgain() = with(screens) {
        shadowOf(shop.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        beforeTheContestOpens { form ->
            pick(form, R.id.selectGradeTv)
            // Two course rows; only the first gets a picture.
            repeat(2) { ShopScreens.tap(form.findViewById<View>(R.id.courseImgAddIv)); idle(300) } // the second course gets no picture
            fun pictures() = row(form.findViewById(R.id.uploadListRv), 0).findViewById<RecyclerView>(R.id.imgListRv)
            // The first row's first tile opens the picker that the lines below answer.
            clickRow(pictures(), 0)
            val picture = File(shop.app.filesDir, "course.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            ShopScreens.waitFor { pictures().getChildAt(0)?.findViewById<View>(R.id.takePicIv) != null }
            val submit = form.findViewById<View>(R.id.submitTv)
            ShopScreens.tap(submit)
            // The first submit is refused because the name is empty, after the picture is already
            // attached.
            ShopScreens.waitFor { ShadowToast.getTextOfLatestToast() == "请填写课程名称" && submit.isEnabled }
            form.findViewById<EditText>(R.id.inputNameEt).setText("趣味数学")
            ShopScreens.tap(submit)
            ShopScreens.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_base_title)?.text == "恭喜您，报名成功" }
            // Picture addresses in img are split on &; a single part means the picture attached
            // before the refused attempt was not added a second time when the sign-up went
            // through.
            assertEquals(1, synchronized(shop.api.store) { shop.mine(shop.api.store.videos).single() }.get("img").asString.split("&").size)
        }
    }
}
