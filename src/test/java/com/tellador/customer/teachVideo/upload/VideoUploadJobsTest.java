/*
 * Exercises the video upload screens under Robolectric against a StandInApi server, following a
 * video from the form to storage and the user's video lists. Each upload screen checks its fields
 * in a fixed order on submit, with one toast per missing field; once a video is picked and
 * clipped, it stores a LocalPendingUploadVideo record and starts ObsVideoUploadService with it.
 * The helpers answer the screens' started intents in turn: pick feeds the picker's result and
 * returns the clip request, pickAndClip answers that request with the file unchanged, and upload
 * runs the service until the server holds the video. waitFor drives the main looper while polling,
 * since the work is spread across threads. State kept for the whole process, such as the privacy
 * tick, the store and the storage quota, is reset wherever a test changes it.
 */
package com.tellador.customer.teachVideo.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.dialog.UploadCancelDialog;
import com.tellador.customer.model.ApiCalls;
import com.tellador.customer.teachVideo.manager.MineTypeVideoManagerActivity;
import com.tellador.customer.view.widget.CustomInputLayout;
import com.tellador.customer.model.entity.res.AddIndustryVideoParam;
import com.tellador.customer.model.entity.res.AddSlightFlowParam;
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam;
import com.tellador.customer.model.entity.res.LessonContentModel;
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.teachVideo.ObsVideoUploadService;
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr;
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import standin.api.StandInApi;

/** Uploading a video: the submit checks in order, then pick, clip and hand the record to the upload service. */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadJobsTest {

    /**
     * Polls for up to 10,000 ms. Each round runs everything queued on the main looper, evaluates
     * the supplier and returns its value once it is not null; otherwise it sleeps 10 ms. Suppliers
     * signal "not yet" with null, which is why callers map false to null. On timeout, fail throws
     * an AssertionError, so the return after it is never reached.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets callbacks posted from worker threads run before the value is read.
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null) return got;
            Thread.sleep(10);
        }
        fail("timed out");
        return null;
    }

    /** Picks the file through the screen's picker; answers the intent the screen then starts for the clip screen. */
    private static Intent pick(Activity activity, int pickButton, File video) throws Exception {
        // A file is handed to the picker's answer as a file: URI.
        Intent clip = pick(activity, pickButton, Uri.fromFile(video));
        // A file picked by path reaches the clip request as that same path, with no copy made.
        assertEquals(video.getPath(), clip.getStringExtra("localVideoUrl"));
        return clip;
    }

    /** Picks the document at this address through the screen's picker; answers the intent the screen then starts for the clip screen. */
    private static Intent pick(Activity activity, int pickButton, Uri video) throws Exception {
        // With the write permission already granted, the tap goes straight to the picker and not
        // to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drains every pending started-for-result intent, so the one read after the tap is the
        // picker's own.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { } // e.g. the voice input's permission request
        ShopScreens.tap(activity.findViewById(pickButton));
        // getNextStartedActivityForResult takes the picker intent; receiveResult answers it as if
        // the user had chosen this address.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(video));
        // peek leaves the queue untouched while nothing has been started, so the get that follows
        // takes the clip request itself once it appears.
        return waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    /** Another app's document content://shared.videos/n/clip.mp4 of these bytes with, as some providers give, no MIME type and no path column; the app's copy under that name reads as 8 s long. */
    private static Uri shared(int n, byte... bytes) {
        // The n part keeps the addresses distinct, while the last segment gives every document the
        // same name, clip.mp4.
        Uri uri = Uri.parse("content://shared.videos/" + n + "/clip.mp4");
        // Robolectric's content resolver serves these bytes for the address, fresh on every open.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(bytes));
        // The app's copy is expected in the cache directory's documents folder, under the
        // address's last segment.
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "documents/clip.mp4");
        // The duration is registered for the copy's path, not for the address, so only the copied
        // file reads as 8000 ms long; both shared documents map to this one path.
        ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        return uri;
    }

    @Test
    public void aVideoSharedWithNoTypeOrPathIsCopiedUnderItsNameAndClipped() throws Exception {
        StandInApi.start();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // as utilcode's own content provider does at the app's start
        // Four bytes 0, 0, 0, 24 under address 1; the clip request that follows must point at the
        // copy.
        Intent clip = pick(openLifeUpload(), R.id.selectVideoLayout, shared(1, (byte) 0, (byte) 0, (byte) 0, (byte) 24));
        File copy = new File(clip.getStringExtra("localVideoUrl"));
        // The copy keeps the document's name and its exact bytes.
        assertEquals("clip.mp4", copy.getName());
        assertArrayEquals(new byte[]{0, 0, 0, 24}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void aSecondSharedVideoOfTheSameNameIsCopiedInPlaceOfTheFirst() throws Exception {
        StandInApi.start();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // A first document is copied to clip.mp4; then a second one with the same name and other
        // bytes is picked on a new screen.
        pick(openLifeUpload(), R.id.selectVideoLayout, shared(1, (byte) 0, (byte) 0, (byte) 0, (byte) 24));
        Intent clip = pick(openLifeUpload(), R.id.selectVideoLayout, shared(2, (byte) 0, (byte) 0, (byte) 0, (byte) 32));
        // The copy now holds the second document's bytes 0, 0, 0, 32: it replaced the first rather
        // than taking another name.
        assertArrayEquals(new byte[]{0, 0, 0, 32}, Files.readAllBytes(new File(clip.getStringExtra("localVideoUrl")).toPath()));
    }

    /** Picks a short video through the screen's picker and returns it clipped, as the clip screen would. */
    private static File pickAndClip(Activity activity, int pickButton) throws Exception {
        File video = File.createTempFile("picked", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // Registers an 8000 ms duration for the file's path with Robolectric's metadata retriever,
        // so reading the file's length gives 8 s.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Intent clip = pick(activity, pickButton, video);
        // Answers the clip request as the clip screen would, with the same path and 5000 ms, so
        // the file itself is not trimmed and the returned file is the one the record must later
        // name.
        shadowOf(activity).receiveResult(clip, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", video.getPath()).putExtra("videoDuration", 5000L));
        return video;
    }

    /** Opens the clip screen the upload screen asked for, where Android resolves its action; once it shows the 4 s, keeps the first half. */
    private static VideoClipActivity openClipKeepingTheFirstHalf(Intent clip) {
        // Resolving the request through the package manager finds the activity declared for its
        // action; if none is declared, activityInfo is read from null and the test fails.
        android.content.pm.ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(clip, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        // The resolved class is set on a copy of the request, and the activity is built from that
        // copy.
        VideoClipActivity screen = Robolectric.buildActivity(VideoClipActivity.class, new Intent(clip).setClassName(found.packageName, found.name)).setup().get();
        android.widget.TextView length = screen.findViewById(R.id.clipDurationTv);
        // A 4 s video shows a length ending ":04", and until then the player has not read it; the
        // range handles are then set to 0 and 50 percent, keeping the first 2 s of the 4 s.
        com.tellador.customer.teachVideo.VideoScreens.INSTANCE.waitFor("the player reads the video", () -> length.getText().toString().endsWith(":04"));
        ((com.jaygoo.widget.RangeSeekBar) screen.findViewById(R.id.rangeSeekbar)).setProgress(0f, 50f); // as a drag of the right handle to the middle leaves it
        return screen;
    }

    /** The length in seconds that ffprobe measures. */
    private static double seconds(File video) {
        // The measured duration text is parsed as a decimal number of seconds.
        return Double.parseDouble(com.tellador.customer.teachVideo.VideoScreens.INSTANCE.ffprobe("-show_entries", "format=duration", video.getPath()));
    }

    /** The life-video upload screen, opened for a 烹饪 video as the life list's upload button opens it. */
    private static LifeVideoUploadActivity openLifeUpload() {
        // setup creates, starts and resumes the screen before it is returned.
        return Robolectric.buildActivity(LifeVideoUploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), LifeVideoUploadActivity.class)
                .putExtra("title", "").putExtra("courseType", 4).putExtra("stage", 1).putExtra("courseSessionString", "烹饪")).setup().get();
    }

    /** The life-video upload screen with its agreement ticked and this intro typed. */
    private static LifeVideoUploadActivity lifeUploadAgreedWith(String intro) {
        // The agreement is ticked directly on its CompoundButton, so the first check passes
        // without a tap.
        LifeVideoUploadActivity activity = openLifeUpload();
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        ((EditText) activity.findViewById(R.id.infoText)).setText(intro);
        return activity;
    }

    /** Signs a new user in; answers their id. */
    private static int newUser(StandInApi api) throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // as utilcode's own content provider does at the app's start
        // A number from the clock: a nanoTime % 10000 of 42 formats as 13712340042, with the last
        // four digits padded with zeros.
        com.tellador.customer.model.entity.res.QuickLoginResult user = ApiCalls.signIn(api, String.format("1371234%04d", System.nanoTime() % 10000));
        // Saved as the app's login, so the screens' later requests go out as this user.
        com.tellador.customer.util.AppUtils.INSTANCE.saveLoginInfo(user, false);
        // The user's id is read back from the store by the number they signed in with.
        return api.getStore().userByTel(user.getTel()).get("id").getAsInt();
    }

    /** Runs the upload service the screen started, as Android runs it, until its video is registered; answers that video. */
    private static com.google.gson.JsonObject upload(StandInApi api, int user, Intent service) throws Exception {
        // Creates the service and delivers the screen's intent with flags 0 and start id 1, as the
        // system does after startService.
        Robolectric.buildService(ObsVideoUploadService.class, service).create().startCommand(0, 1);
        // Waits for the first stored video owned by this user, read under the store's lock; the
        // result is null until the upload registers it.
        return waitFor(() -> { synchronized (api.getStore()) {
            return api.getStore().getVideos().stream().filter(v -> v.get("userId").getAsInt() == user).findFirst().orElse(null); } });
    }

    /** The video and its cover answer from the storage, and my videos (the me tab's 我的视频管理) lists it. */
    private static void listedInMyVideos(StandInApi api, com.google.gson.JsonObject video, File file, String shown) throws Exception {
        // The video's address must serve exactly as many bytes as the local file holds.
        assertEquals(file.length(), new java.net.URL(video.get("url").getAsString()).openStream().readAllBytes().length);
        // The cover's address must answer with HTTP 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(video.get("img").getAsString()).openConnection()).getResponseCode());
        // A fresh my-videos screen loads its list from the server.
        Activity mine = Robolectric.buildActivity(com.tellador.customer.teachVideo.manager.MineAllVideoManagerActivity.class).setup().get();
        // Waits until some text in the list contains the expected intro or title.
        waitFor(() -> com.tellador.customer.teachVideo.VideoScreens.INSTANCE.texts(mine.findViewById(R.id.lessonListRv)).stream().anyMatch(t -> t.contains(shown)) ? true : null);
    }

    @Test
    public void lifeVideoChecksThenPicksClipsAndHandsTheRecordToTheUploadService() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        Application app = RuntimeEnvironment.getApplication();
        LifeVideoUploadActivity activity = openLifeUpload();
        android.view.View submit = activity.findViewById(R.id.editTv);

        // The submit checks run in this order: agreement, intro text, then video; each tap after a
        // field is filled meets the next toast.
        ShopScreens.tap(submit);
        assertEquals(activity.getString(R.string.video_upload_privacy_no_agree_toast), ShadowToast.getTextOfLatestToast());
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        ShopScreens.tap(submit);
        assertEquals("请输入内容详情", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.infoText)).setText("家常菜做法");
        ShopScreens.tap(submit);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        // Picking and clipping is all that is still missing for the submit to pass.
        File video = pickAndClip(activity, R.id.selectVideoLayout);

        ShopScreens.tap(submit);
        // The submit starts the upload service rather than uploading on the spot; the intent is
        // taken from the application's started services.
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(ObsVideoUploadService.class.getName(), service.getComponent().getClassName());
        // The record travels in the intent under its class's simple name.
        LocalPendingUploadVideo record = service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName());
        assertEquals("家常菜做法", record.getCourseIntro());
        // The same record is also stored in the pending-video database, where the newest record
        // names the picked file.
        assertEquals(video.getPath(), LocalPendingVideoDbMgr.INSTANCE.getLatestRecordOfType().getLocalPath());
        // Running the service must register the video and leave it listed with its intro.
        listedInMyVideos(api, upload(api, me, service), video, "家常菜做法");
    }

    @Test
    public void aPickedVideoTrimmedToTwoSecondsInTheClipScreenIsUploaded() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        LifeVideoUploadActivity activity = lifeUploadAgreedWith("两秒学煎蛋");
        // makeVideo(4, true) makes the file on disk, and the clip screen's ":04" wait confirms it
        // lasts 4 s; opened is the clip request.
        Intent opened = pick(activity, R.id.selectVideoLayout, com.tellador.customer.teachVideo.VideoScreens.INSTANCE.makeVideo(4, true));
        VideoClipActivity clip = openClipKeepingTheFirstHalf(opened);
        ShopScreens.tap(clip.findViewById(R.id.okText));
        // The clip screen finishing marks the trim as done.
        com.tellador.customer.teachVideo.VideoScreens.INSTANCE.waitFor("the trim", clip::isFinishing);
        android.widget.ImageView preview = activity.findViewById(R.id.videoPreViewIv);
        // The placeholder is captured before the result arrives, so a change of drawable shows
        // that a new frame was set.
        android.graphics.drawable.Drawable placeholder = preview.getDrawable();
        // The clip screen's result code and data are passed back to the upload screen as its
        // answer to the request.
        shadowOf(activity).receiveResult(opened, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        waitFor(() -> preview.getDrawable() != placeholder ? true : null); // a frame of the trimmed video

        ShopScreens.tap(activity.findViewById(R.id.editTv));
        Intent service = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The record's local path is now the trimmed file, not the one picked.
        File trimmed = new File(((LocalPendingUploadVideo) service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName())).getLocalPath());
        // 2 s within 0.25 s, the kept half of the 4 s.
        assertEquals(2.0, seconds(trimmed), 0.25);
        com.google.gson.JsonObject stored = upload(api, me, service);
        listedInMyVideos(api, stored, trimmed, "两秒学煎蛋");
        // its cover is a PNG of the video's frame, 320x240 as the video, not the video's own address
        java.nio.ByteBuffer cover = java.nio.ByteBuffer.wrap(new java.net.URL(stored.get("img").getAsString()).openStream().readAllBytes());
        // 0x89504e47 is the first four bytes of the PNG signature.
        assertEquals(0x89504e47, cover.getInt(0));
        // In a PNG, the IHDR chunk's width starts at byte 16 and its height at byte 20, both
        // big-endian, which matches ByteBuffer's default order.
        assertEquals(320, cover.getInt(16));
        assertEquals(240, cover.getInt(20));
    }

    @Test
    public void aTeachingVideoTrimmedToTwoSecondsIsSentWithItsTrimmedLength() throws Exception {
        newUser(StandInApi.start());
        TechVideoUploadActivity activity = Robolectric.buildActivity(TechVideoUploadActivity.class).setup().get();
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        ((CustomInputLayout) activity.findViewById(R.id.inputNameLayout)).setText("周老师");
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseTitleLayout)).setText("两秒口算");
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("口算练习");
        Intent opened = pick(activity, R.id.selectVideoLayout, com.tellador.customer.teachVideo.VideoScreens.INSTANCE.makeVideo(4, true));
        VideoClipActivity clip = openClipKeepingTheFirstHalf(opened);
        ShopScreens.tap(clip.findViewById(R.id.okText));
        com.tellador.customer.teachVideo.VideoScreens.INSTANCE.waitFor("the trim", clip::isFinishing);
        shadowOf(activity).receiveResult(opened, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        Intent service = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // This reset comes before the assertion, so it happens even when the assertion fails.
        PrivacyCheckedListener.INSTANCE.onCheckedChanged(null, false); // the next test starts unticked
        // The record's videoTime is a string of milliseconds: 2000, within 250.
        assertEquals(2000, Long.parseLong(((LocalPendingUploadVideo) service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName())).getVideoTime()), 250);
    }

    @Test
    public void aTrimOfAVideoGoneSinceItWasPickedFailsAndTheClipScreenStaysOpen() throws Exception {
        StandInApi.start();
        TechVideoUploadActivity activity = Robolectric.buildActivity(TechVideoUploadActivity.class).setup().get();
        File video = com.tellador.customer.teachVideo.VideoScreens.INSTANCE.makeVideo(4, true);
        VideoClipActivity clip = openClipKeepingTheFirstHalf(pick(activity, R.id.selectVideoLayout, video));
        // The picked file is deleted after the clip screen has read it and before the trim starts.
        assertTrue(video.delete()); // e.g. removed by another app meanwhile
        ShopScreens.tap(clip.findViewById(R.id.okText));
        // The dialog the tap showed is captured before the failure, so the test can check
        // afterwards that it closed.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The trim fails with the toast 视频处理失败.
        com.tellador.customer.teachVideo.VideoScreens.INSTANCE.waitFor("视频处理失败", () -> "视频处理失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure closes the progress dialog and leaves the clip screen open.
        assertTrue(!progress.isShowing() && !clip.isFinishing());
    }

    @Test
    public void pendingUploadShowsInTheCourseListAndCancellingItStopsTheUploadAndDropsTheRecord() throws Exception {
        StandInApi api = StandInApi.start();
        Application app = RuntimeEnvironment.getApplication();
        MineTypeVideoManagerActivity list = signedInCourseList(api);

        LocalPendingUploadVideo record = pendingRecord();
        File video = new File(record.getLocalPath());
        api.getStorage().setQuota(1); // the storage holds nothing more: the upload stays pending, retrying
        try {
            // Started with the intent the service builds for this record; the instance is kept so
            // its latch can be watched.
            ObsVideoUploadService service = Robolectric.buildService(ObsVideoUploadService.class,
                    ObsVideoUploadService.Companion.createIntent(app, record)).create().startCommand(0, 1).get();

            // The pending row's cancel button shows once the list knows of the upload.
            View cancel = waitFor(() -> list.findViewById(R.id.uploadCancelIv));
            // The row shows its progress, and the service reports the file's path as still
            // uploading.
            assertEquals(View.VISIBLE, list.findViewById(R.id.uploadProgressGroup).getVisibility());
            assertTrue(ObsVideoUploadService.Companion.isUploading(video.getPath()));
            confirmCancel(list, cancel);
            // the row stays, paused (its record is still uploading when the cancel reaches the list)
            waitFor(() -> list.findViewById(R.id.uploadPauseGroup).getVisibility() == View.VISIBLE ? true : null);
            // The service's latch reaching zero marks its work as ended after the cancel.
            waitFor(() -> service.latch.getCount() == 0 ? true : null);
            // -1 with false asks for the newest record of any course type; the record is gone once
            // that is missing or names another file.
            waitFor(() -> LocalPendingVideoDbMgr.INSTANCE.getLatestRecord(-1, false) == null // the newest record of any course type
                    || !video.getPath().equals(LocalPendingVideoDbMgr.INSTANCE.getLatestRecord(-1, false).getLocalPath()) ? true : null);
        } finally {
            // Set back to 0, the value every other test runs with, even when an assertion fails.
            api.getStorage().setQuota(0);
        }
    }

    /** A pending life-course upload of a new file: its record stored, as the upload screen stores it before starting the upload. */
    private static LocalPendingUploadVideo pendingRecord() throws Exception {
        File video = File.createTempFile("pending", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        LocalPendingUploadVideo record = new LocalPendingUploadVideo();
        record.setSource(2);
        record.setCourseIntro("家常菜做法");
        // Source 2, courseType "4" and stage "1" match the life upload screen's extras; videoTime
        // is in milliseconds.
        record.setCourseType("4");
        record.setStage("1");
        record.setVideoTime("5000");
        record.setLocalPath(video.getPath());
        // insertRecord answers the new row's id as a long, narrowed here to int for the record.
        record.setId((int) LocalPendingVideoDbMgr.INSTANCE.insertRecord(record));
        return record;
    }

    /** The signed-in user's list of course videos, where pending uploads show. */
    private static MineTypeVideoManagerActivity signedInCourseList(StandInApi api) throws Exception {
        // Signs the seeded teacher in and saves the token, so the list loads that user's courses.
        PersistKeys.INSTANCE.setToken(ApiCalls.signIn(api, "13800000000").getToken());
        Application app = RuntimeEnvironment.getApplication();
        // startType 1 is the extra this list is opened with for course videos.
        return Robolectric.buildActivity(MineTypeVideoManagerActivity.class,
                new Intent(app, MineTypeVideoManagerActivity.class).putExtra("startType", 1)).setup().get();
    }

    /** Taps a pending row's cancel and confirms it in the dialog that asks. */
    private static void confirmCancel(MineTypeVideoManagerActivity list, View cancel) {
        ShopScreens.tap(cancel);
        // Idling runs the tap's work, so the confirm dialog fragment has been added before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found among the list's fragments; get throws if none was shown.
        UploadCancelDialog dialog = (UploadCancelDialog) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadCancelDialog).findFirst().get();
        ShopScreens.tap(dialog.requireView().findViewById(R.id.childTextView));
    }

    /** The cancel button of this file's pending row, once the list shows it. */
    private static View cancelOf(Activity list, String video) throws InterruptedException {
        // Polled through waitFor, since the row may not be laid out yet.
        return waitFor(() -> {
            // Any cancel button serves as a start, since it leads to the list holding the pending
            // rows; the loop below climbs parents to the view whose parent is a RecyclerView, the
            // row, and ends at null if there is none.
            View row = list.findViewById(R.id.uploadCancelIv);
            while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
            if (row == null) return null;
            androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) row.getParent();
            // Each laid-out row of that list is checked by its adapter item, not by its text.
            for (int i = 0; i < rows.getChildCount(); i++) {
                // A row being removed has no adapter position (-1) and is skipped.
                int at = rows.getChildAdapterPosition(rows.getChildAt(i));
                Object item = at < 0 ? null : ((com.ixsatix.bclient.stores.adapter.ListSimpleAdapter<?>) rows.getAdapter()).getItem(at);
                // The row whose item is a LessonContentModel with this file as its url gives its
                // own cancel button.
                if (item instanceof LessonContentModel && video.equals(((LessonContentModel) item).getUrl())) return rows.getChildAt(i).findViewById(R.id.uploadCancelIv);
            }
            return null;
        });
    }

    @Test
    public void cancellingTwoPendingUploadsOneAfterTheOtherStopsBothAndDropsBothRecords() throws Exception {
        StandInApi api = StandInApi.start();
        Application app = RuntimeEnvironment.getApplication();
        MineTypeVideoManagerActivity list = signedInCourseList(api);
        api.getStorage().setQuota(1); // the uploads stay pending, retrying
        try {
            String video = null;
            for (int i = 0; i < 2; i++) { // the user cancels an upload, then starts another and cancels that one too
                LocalPendingUploadVideo record = pendingRecord();
                // Each record gets its own service instance, started with start id 1.
                Robolectric.buildService(ObsVideoUploadService.class, ObsVideoUploadService.Companion.createIntent(app, record)).create().startCommand(0, 1);
                video = record.getLocalPath();
                // cancelOf picks the row of this round's file, since the row cancelled in the
                // first round may still show.
                confirmCancel(list, cancelOf(list, video));
                // Idling lets the cancel's work run before the next record is made.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A final copy, so the lambdas below can use it.
            String second = video;
            // The second upload must no longer be reported as uploading.
            waitFor(() -> !ObsVideoUploadService.Companion.isUploading(second) ? true : null);
            waitFor(() -> LocalPendingVideoDbMgr.INSTANCE.getLatestRecord(-1, false) == null // the newest record of any course type
                    || !second.equals(LocalPendingVideoDbMgr.INSTANCE.getLatestRecord(-1, false).getLocalPath()) ? true : null);
        } finally {
            api.getStorage().setQuota(0);
        }
    }

    @Test
    public void industryDemandAsksForItsTitleAndContentThenUploadsWithTheDemandFields() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        Application app = RuntimeEnvironment.getApplication();
        IndustryVideoUploadActivity activity = Robolectric.buildActivity(IndustryVideoUploadActivity.class).setup().get();
        View submit = activity.findViewById(R.id.editTv);

        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        // The checks run in this order: title, then content, then video.
        ShopScreens.tap(submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((android.widget.TextView) activity.findViewById(R.id.demandTitleTv)).setText("收购苹果");
        ShopScreens.tap(submit);
        assertEquals("请输入具体需求内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.infoText)).setText("每周两吨");
        ShopScreens.tap(submit);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        File video = pickAndClip(activity, R.id.selectVideoLayout);
        // Choosing the demand side is sent as type 2 in the industry parameters.
        ShopScreens.tap(activity.findViewById(R.id.demandSideBtn));
        ShopScreens.tap(submit);
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        LocalPendingUploadVideo record = service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName());
        assertEquals(video.getPath(), record.getLocalPath());
        // Source 3 marks the record as an industry video.
        assertEquals(3, record.getSource());
        // The demand fields travel in a second extra, keyed by their class's simple name.
        AddIndustryVideoParam demand = service.getParcelableExtra(AddIndustryVideoParam.class.getSimpleName());
        assertEquals("收购苹果", demand.getTitle());
        assertEquals(2, demand.getType());
        listedInMyVideos(api, upload(api, me, service), video, "收购苹果");
    }

    @Test
    public void damagedGoodsInFullModeAsksForTheBrandThenUploadsTheGoods() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        Application app = RuntimeEnvironment.getApplication();
        DamagedGoodsVideoUploadActivity activity = Robolectric.buildActivity(DamagedGoodsVideoUploadActivity.class).setup().get();
        View submit = activity.findViewById(R.id.editTv);
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        // Without full mode, only the description is asked for before the video.
        ShopScreens.tap(submit);
        assertEquals("请输入商品描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputDescLayout)).setText("临期牛奶");
        // Ticking full mode adds the brand to the checks.
        ShopScreens.tap(activity.findViewById(R.id.fullWriteCb));
        ShopScreens.tap(submit);
        assertEquals("请输入品牌", ShadowToast.getTextOfLatestToast());
        // The brand field is reached through the screen's view binding.
        activity.getRootBinding().brandInputLL.inputText.setText("光明");
        ShopScreens.tap(submit);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        File video = pickAndClip(activity, R.id.selectVideoLayout);
        ShopScreens.tap(submit);
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(video.getPath(), ((LocalPendingUploadVideo) service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName())).getLocalPath());
        AddSlightFlowParam goods = service.getParcelableExtra(AddSlightFlowParam.class.getSimpleName());
        assertEquals("光明", goods.getBrand());
        // Full mode is sent as completeFlag 2.
        assertEquals(2, goods.getCompleteFlag());
        listedInMyVideos(api, upload(api, me, service), video, "临期牛奶");
    }

    @Test
    public void aLifeVideoUploadedAfterAFailedGoodsUploadIsUploadedAsTheLifeVideo() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        Application app = RuntimeEnvironment.getApplication();
        DamagedGoodsVideoUploadActivity goods = Robolectric.buildActivity(DamagedGoodsVideoUploadActivity.class).setup().get();
        ((android.widget.CompoundButton) goods.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        ((EditText) goods.findViewById(R.id.inputDescLayout)).setText("临期牛奶");
        // The goods screen submits first; its service intent is kept, not yet run.
        pickAndClip(goods, R.id.selectVideoLayout);
        ShopScreens.tap(goods.findViewById(R.id.editTv));
        Intent first = waitFor(() -> shadowOf(app).getNextStartedService());
        // A life upload is submitted as well; its intent goes to the same service later.
        LifeVideoUploadActivity life = lifeUploadAgreedWith("家常菜做法");
        pickAndClip(life, R.id.selectVideoLayout);
        ShopScreens.tap(life.findViewById(R.id.editTv));
        Intent second = waitFor(() -> shadowOf(app).getNextStartedService());
        // One service instance is created for both uploads.
        org.robolectric.android.controller.ServiceController<ObsVideoUploadService> service = Robolectric.buildService(ObsVideoUploadService.class, first).create();
        api.getStorage().setQuota(1); // the storage takes nothing: the goods upload fails
        try {
            service.startCommand(0, 1);
            // A RuntimeException while reading the latch counts as not yet; a latch of zero marks
            // the failed upload as ended.
            waitFor(() -> { try { return service.get().latch.getCount() == 0 ? true : null; } catch (RuntimeException notYet) { return null; } });
        } finally {
            api.getStorage().setQuota(0);
        }
        // Android hands the next upload to the same running service
        service.withIntent(second).startCommand(0, 2);
        // Waits for this user's video of source 2, the life source, so an entry of another source
        // is not taken by mistake.
        com.google.gson.JsonObject video = waitFor(() -> { synchronized (api.getStore()) {
            return api.getStore().getVideos().stream().filter(v -> v.get("userId").getAsInt() == me && v.get("source").getAsInt() == 2).findFirst().orElse(null); } });
        // The registered video carries the life upload's intro, not the goods description.
        assertEquals("家常菜做法", video.get("courseIntro").getAsString());
    }

    @Test
    public void techUploadStartedFromMyCourseListEndsListedInMyVideos() throws Exception {
        com.tellador.customer.view.ShopScreens screens = new com.tellador.customer.view.ShopScreens();
        try {
            // The harness's own signed-in user, looked up by its number.
            int me = screens.api.getStore().userByTel(screens.tel).get("id").getAsInt();
            ShopScreens.tap(screens.mineTab().requireView().findViewById(R.id.onlineVideoMgrLayout));
            MineTypeVideoManagerActivity courses = screens.next(MineTypeVideoManagerActivity.class);
            // The submit button shows once the course list has loaded.
            View submitVideo = waitFor(() -> courses.findViewById(R.id.submitVideoTv));
            ShopScreens.tap(submitVideo);
            TechVideoUploadActivity activity = screens.next(TechVideoUploadActivity.class);
            ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
            ((CustomInputLayout) activity.findViewById(R.id.inputNameLayout)).setText("周老师");
            ((CustomInputLayout) activity.findViewById(R.id.inputCourseTitleLayout)).setText("分数加法");
            ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("同分母分数相加");
            File video = pickAndClip(activity, R.id.selectVideoLayout);
            ShopScreens.tap(activity.findViewById(R.id.editTv));
            Intent service = waitFor(() -> shadowOf(screens.app).getNextStartedService());
            listedInMyVideos(screens.api, upload(screens.api, me, service), video, "分数加法");
        } finally {
            // close releases the harness even when an assertion fails.
            screens.close();
        }
    }

    /** The row on screen in the course-type sheet's lists that reads this name, once it shows. */
    private static View sheetRow(View sheet, String name) throws InterruptedException {
        // Candidates are views directly inside a RecyclerView that are shown, on screen and hold
        // the name among their texts; reduce keeps the last match in traversal order.
        return waitFor(() -> com.tellador.customer.teachVideo.VideoScreens.INSTANCE.views(sheet).stream()
                .filter(v -> v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && v.isShown() && ShopScreens.onScreen(v)
                        && com.tellador.customer.teachVideo.VideoScreens.INSTANCE.texts(v).contains(name)).reduce((page, row) -> row).orElse(null)); // a pager's page holds rows too
    }

    @Test
    public void techUploadPicksItsCourseTypeInTheSheetAndUploadsIt() throws Exception {
        com.tellador.customer.teachVideo.TeachingScreens teaching = new com.tellador.customer.teachVideo.TeachingScreens();
        // The shop harness inside TeachingScreens supplies the server and the signed-in user.
        ShopScreens screens = teaching.getShop();
        int me = screens.api.getStore().userByTel(screens.tel).get("id").getAsInt();
        try {
            ShopScreens.tap(screens.mineTab().requireView().findViewById(R.id.onlineVideoMgrLayout));
            MineTypeVideoManagerActivity courses = screens.next(MineTypeVideoManagerActivity.class);
            ShopScreens.tap(waitFor(() -> courses.findViewById(R.id.submitVideoTv)));
            TechVideoUploadActivity activity = screens.next(TechVideoUploadActivity.class);
            // Tapping the course-type field opens the selector sheet.
            ShopScreens.tap(activity.findViewById(R.id.inputCourseTypeLayout));
            // The sheet is a CourseTypesSelectorDialog fragment; its view is taken once it exists.
            View sheet = waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.tellador.customer.teachVideo.typeselector.CourseTypesSelectorDialog).findFirst().map(f -> f.getView()).orElse(null));
            com.google.android.material.tabs.TabLayout tabs = sheet.findViewById(R.id.tabLayout);
            // Finds the tab whose text is 语文; contentEquals compares the tab's CharSequence text
            // with the String.
            ShopScreens.tap(waitFor(() -> { // the course types' tabs: 语文
                for (int i = 0; i < tabs.getTabCount(); i++) if ("语文".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i).view;
                return null;
            }));
            // Three levels are picked in turn, each row found by its text once it shows.
            ShopScreens.tap(sheetRow(sheet, "小学语文"));
            ShopScreens.tap(sheetRow(sheet, "小学"));
            ShopScreens.tap(sheetRow(sheet, "古诗朗读"));
            ShopScreens.tap(sheet.findViewById(R.id.saveSubmitClickV));
            // After saving, the course-type field shows 小学.
            assertEquals("小学", ((CustomInputLayout) activity.findViewById(R.id.inputCourseTypeLayout)).getText());

            ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
            ((CustomInputLayout) activity.findViewById(R.id.inputNameLayout)).setText("周老师");
            ((CustomInputLayout) activity.findViewById(R.id.inputCourseTitleLayout)).setText("古诗背诵");
            ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("逐句朗读");
            pickAndClip(activity, R.id.selectVideoLayout);
            ShopScreens.tap(activity.findViewById(R.id.editTv));
            com.google.gson.JsonObject stored = upload(screens.api, me, waitFor(() -> shadowOf(screens.app).getNextStartedService()));
            // The server stores the tab's 语文 as the course type and 小学 as the stage.
            assertEquals("语文", stored.get("courseType").getAsString());
            assertEquals("小学", stored.get("stage").getAsString());
        } finally {
            synchronized (screens.api.getStore()) { // the store is the process's: later tests' teaching tab starts without this 语文 lesson
                screens.api.getStore().getVideos().removeIf(v -> v.get("userId").getAsInt() == me);
            }
            PrivacyCheckedListener.INSTANCE.onCheckedChanged(null, false); // the ticked agreement is kept process-wide: the next test starts unticked
            teaching.close(); // and without the course dictionary and pending-video database
        }
    }

    @Test
    public void coursePeriodSheetListsAStagesContentsAndReportsThePickedOne() throws Exception {
        StandInApi.start();
        // A bare host activity, since the sheet only needs a fragment manager.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // A one-element array lets the callback lambda write the picked value back.
        String[] picked = new String[1];
        // Creator.create takes a Kotlin lambda that configures the sheet; called from Java, it
        // must return Unit.INSTANCE.
        com.tellador.customer.dialog.UploadVideoSelectCoursePeriodDialog.Creator.create("选择课程阶段", sheet -> {
            sheet.setCourseAndStage(1, 1); // 语文, 小学
            // The callback joins the stage's name and the content with a slash.
            sheet.setSelectionCallback((stage, content) -> { picked[0] = stage.getName() + "/" + content; return kotlin.Unit.INSTANCE; });
            return kotlin.Unit.INSTANCE;
        }).show(host.getSupportFragmentManager(), null);
        // The sheet is the host's only fragment; its view is awaited.
        View sheet = waitFor(() -> host.getSupportFragmentManager().getFragments().isEmpty() ? null : host.getSupportFragmentManager().getFragments().get(0).getView());
        ShopScreens.tap(sheetRow(sheet, "古诗朗读"));
        // Tapping 古诗朗读 reports stage 小学 with that content.
        assertEquals("小学/古诗朗读", picked[0]);
    }

    @Test
    public void storageRefusingTheVideoRegistersNothing() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        LifeVideoUploadActivity activity = lifeUploadAgreedWith("存不下的视频");
        File video = pickAndClip(activity, R.id.selectVideoLayout);
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        // The service intent is taken before the quota drops, so only the upload itself meets the
        // full storage.
        Intent service = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        api.getStorage().setQuota(1);
        try {
            // Start id 1; the instance is kept so its latch can be watched.
            ObsVideoUploadService run = Robolectric.buildService(ObsVideoUploadService.class, service).create().startCommand(0, 1).get();
            // A RuntimeException while reading the latch counts as not yet.
            waitFor(() -> { try { return run.latch.getCount() == 0 ? true : null; } catch (RuntimeException notYet) { return null; } });
        } finally {
            api.getStorage().setQuota(0);
        }
        // No video of this user reached the store after the storage refused the file.
        assertTrue(api.getStore().getVideos().stream().noneMatch(v -> v.get("userId").getAsInt() == me));
    }

    @Test
    public void customLessonAsksForTeacherAndIntroThenUploadsForFriendsOnly() throws Exception {
        StandInApi api = StandInApi.start();
        int me = newUser(api);
        // With the saved nickname emptied, the first submit stops at the teacher name.
        PersistKeys.INSTANCE.setNickname("");
        Application app = RuntimeEnvironment.getApplication();
        // courseType 4 and stage 1 are passed as the life upload's are.
        CustomLessonUploadActivity activity = Robolectric.buildActivity(CustomLessonUploadActivity.class,
                new Intent(app, CustomLessonUploadActivity.class).putExtra("courseType", 4).putExtra("stage", 1)).setup().get();
        View submit = activity.findViewById(R.id.editTv);
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        ShopScreens.tap(submit);
        assertEquals("请输入老师名称", ShadowToast.getTextOfLatestToast());
        ((CustomInputLayout) activity.findViewById(R.id.inputNameLayout)).setText("李老师");
        ShopScreens.tap(submit);
        // The checks run in this order: teacher name, course intro, then video.
        assertEquals("请输入课程简介", ShadowToast.getTextOfLatestToast());
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("折纸入门");
        ShopScreens.tap(submit);
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        // The course name is set through the view binding, after the checks.
        activity.getRootBinding().courseNameLayout.setText("折纸入门课");
        File video = pickAndClip(activity, R.id.selectVideoLayout);
        // Who-can-see opens a screen for result; answering type 2 chooses friends only.
        ShopScreens.tap(activity.findViewById(R.id.whoSeeInputLayout));
        Intent whoCanSee = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(whoCanSee, Activity.RESULT_OK, new Intent().putExtra("type", 2));
        ShopScreens.tap(submit);
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        LocalPendingUploadVideo record = service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName());
        assertEquals(video.getPath(), record.getLocalPath());
        // Source 4 marks the record as a custom lesson.
        assertEquals(4, record.getSource());
        CustomLessonUploadVideoParam lesson = service.getParcelableExtra(CustomLessonUploadVideoParam.class.getSimpleName());
        // Friends only is sent as the parameter class's MODEL_FRIEND value.
        assertEquals(CustomLessonUploadVideoParam.CREATOR.getMODEL_FRIEND(), lesson.getModel());
        listedInMyVideos(api, upload(api, me, service), video, "折纸入门课");
    }

    /** The teacher's own stored video of this source; the teacher is signed in. */
    private static com.google.gson.JsonObject ownVideo(StandInApi api, int source) throws Exception {
        // Signs the seeded teacher in and saves the token, so screens opened afterwards act as
        // that teacher.
        PersistKeys.INSTANCE.setToken(ApiCalls.signIn(api, "13800000000").getToken());
        int teacher = api.getStore().userByTel("13800000000").get("id").getAsInt();
        // findFirst().get() throws NoSuchElementException when the teacher has no video of that
        // source.
        return api.getStore().getVideos().stream().filter(v -> v.get("source").getAsInt() == source && v.get("userId").getAsInt() == teacher).findFirst().get();
    }

    /** Opens a video's edit as the app does: my videos (the me tab's 我的视频管理), the video's row ⋯, 编辑视频. */
    private static <A extends Activity> A openEdit(Class<A> screen, String shown) throws Exception {
        // The my-videos screen loads the teacher's videos from the server.
        Activity mine = Robolectric.buildActivity(com.tellador.customer.teachVideo.manager.MineAllVideoManagerActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = mine.findViewById(R.id.lessonListRv);
        View row = waitFor(() -> { // swipes down the list until the video's row is laid out
            for (int i = 0; i < list.getChildCount(); i++) if (com.tellador.customer.teachVideo.VideoScreens.INSTANCE.texts(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
            // Each round scrolls 200 pixels further before the next poll.
            list.scrollBy(0, 200);
            return null;
        });
        ShopScreens.tap(row.findViewById(R.id.moreOprBtn));
        // The ⋯ button opens a popup, whose list is read from the app's latest popup window.
        androidx.recyclerview.widget.RecyclerView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        ShopScreens.tap(waitFor(() -> entries.getChildCount() > 0 ? entries : null).getChildAt(0)); // 编辑视频
        // The edit screen is built from the intent the list started, and its agreement is ticked.
        A activity = Robolectric.buildActivity(screen, shadowOf(mine).getNextStartedActivity()).setup().get();
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        return activity;
    }

    @Test
    public void editingALifeVideoWithItsOwnVideoSavesTheNewIntro() throws Exception {
        // Source 2 is the teacher's life video.
        com.google.gson.JsonObject stored = ownVideo(StandInApi.start(), 2);
        String img = stored.get("img").getAsString();
        LifeVideoEditActivity activity = openEdit(LifeVideoEditActivity.class, "整理书包");
        EditText intro = activity.findViewById(R.id.infoText);
        assertEquals("整理书包", intro.getText().toString());
        // Clearing the intro makes the submit refuse with the same toast as an upload.
        intro.setText("");
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        assertEquals("请输入内容详情", ShadowToast.getTextOfLatestToast());
        intro.setText("整理书包的三个步骤");
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        // The screen finishes once the change has been saved.
        waitFor(() -> activity.isFinishing() ? true : null);
        // The stored entry has the new intro, while its image and its 60000 ms length are
        // unchanged, since no new video was picked.
        assertEquals("整理书包的三个步骤", stored.get("courseIntro").getAsString());
        assertEquals(img, stored.get("img").getAsString());
        assertEquals(60000, stored.get("videoTime").getAsLong());
    }

    @Test
    public void editingDamagedGoodsWithItsOwnVideoPostsTheChangeAtOnce() throws Exception {
        StandInApi api = StandInApi.start();
        // Source 5 is the teacher's damaged-goods video.
        com.google.gson.JsonObject stored = ownVideo(api, 5);
        String img = stored.get("img").getAsString();
        DamagedGoodsVideoUploadEditActivity activity = openEdit(DamagedGoodsVideoUploadEditActivity.class, "临期饼干");
        EditText desc = activity.findViewById(R.id.inputDescLayout);
        assertEquals("临期饼干", desc.getText().toString());
        desc.setText("临期饼干，半价");
        ShopScreens.tap(activity.findViewById(R.id.fullWriteCb));
        activity.getRootBinding().brandInputLL.inputText.setText("光明");
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        waitFor(() -> activity.isFinishing() ? true : null);
        assertEquals("临期饼干，半价", stored.get("courseIntro").getAsString());
        assertEquals(img, stored.get("img").getAsString());
        // Still one source-5 video for this user: the edit changed the entry rather than adding
        // one.
        assertEquals(1, api.getStore().getVideos().stream().filter(v -> v.get("source").getAsInt() == 5 && v.get("userId").equals(stored.get("userId"))).count());
        // opened again, it shows the full form it was saved with
        DamagedGoodsVideoUploadEditActivity again = openEdit(DamagedGoodsVideoUploadEditActivity.class, "临期饼干");
        // Opened again, the edit screen shows full mode ticked and the saved brand.
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.fullWriteCb)).isChecked());
        assertEquals("光明", again.getRootBinding().brandInputLL.inputText.getText().toString());
    }

    @Test
    public void editingAnIndustryVideoSavesTheDemandFields() throws Exception {
        // Source 3 is the teacher's industry video.
        com.google.gson.JsonObject stored = ownVideo(StandInApi.start(), 3);
        IndustryVideoEditActivity activity = openEdit(IndustryVideoEditActivity.class, "文具批发");
        android.widget.TextView title = activity.findViewById(R.id.demandTitleTv);
        assertEquals("文具批发", title.getText().toString());
        title.setText("文具批发八折");
        // The supplier button is sent as type 1.
        ShopScreens.tap(activity.findViewById(R.id.supplierBtn));
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        waitFor(() -> activity.isFinishing() ? true : null);
        // The new title and type are saved on the stored entry.
        assertEquals("文具批发八折", stored.get("title").getAsString());
        assertEquals(1, stored.get("type").getAsInt());
    }

    @Test
    public void editingACustomLessonKeepsItsVideoAndSavesTheNewName() throws Exception {
        com.google.gson.JsonObject stored = ownVideo(StandInApi.start(), 4);
        // The stored address before the edit, kept to check that the same video remains.
        String url = stored.get("url").getAsString();
        CustomLessonUploadEditActivity activity = openEdit(CustomLessonUploadEditActivity.class, "英语口语");
        ((CustomInputLayout) activity.findViewById(R.id.inputNameLayout)).setText("李老师");
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("口语练习");
        activity.getRootBinding().courseNameLayout.setText("英语口语进阶");
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        waitFor(() -> activity.isFinishing() ? true : null);
        assertEquals("英语口语进阶", stored.get("courseName").getAsString());
        assertTrue(stored.get("url").getAsString().endsWith(url)); // the same video, now under its full address
    }

    @Test
    public void editingATeachingVideosTitleKeepsItsCourseTypeAndStage() throws Exception {
        StandInApi api = StandInApi.start();
        PersistKeys.INSTANCE.setToken(ApiCalls.signIn(api, "13800000000").getToken());
        // The seeded teaching video is found by its name; get throws if it is missing.
        com.google.gson.JsonObject stored = api.getStore().getVideos().stream().filter(v -> "一元方程".equals(v.get("name").getAsString())).findFirst().get();
        TechVideoEditActivity activity = openEdit(TechVideoEditActivity.class, "一元方程");
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseTitleLayout)).setText("一元一次方程");
        ((CustomInputLayout) activity.findViewById(R.id.inputCourseDescLayout)).setText("移项与合并同类项");
        ShopScreens.tap(activity.findViewById(R.id.editTv));
        waitFor(() -> activity.isFinishing() ? true : null);
        assertEquals("一元一次方程", stored.get("courseName").getAsString());
        // Editing the title and description leaves the course type 数学 and the stage 初中 as stored.
        assertEquals("数学", stored.get("courseType").getAsString());
        assertEquals("初中", stored.get("stage").getAsString());
    }
}
