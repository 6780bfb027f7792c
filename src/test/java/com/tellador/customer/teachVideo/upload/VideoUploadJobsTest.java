package com.tellador.customer.teachVideo.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.tellador.customer.R;
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.teachVideo.ObsVideoUploadService;
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbMgr;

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

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null) return got;
            Thread.sleep(10);
        }
        fail("timed out");
        return null;
    }

    @Test
    public void lifeVideoChecksThenPicksClipsAndHandsTheRecordToTheUploadService() throws Exception {
        StandInApi.start();
        PersistKeys.INSTANCE.setToken("token");
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, LifeVideoUploadActivity.class)
                .putExtra("title", "").putExtra("courseType", 4).putExtra("stage", 1).putExtra("courseSessionString", "烹饪");
        LifeVideoUploadActivity activity = Robolectric.buildActivity(LifeVideoUploadActivity.class, open).setup().get();
        android.view.View submit = activity.findViewById(R.id.editTv);

        submit.performClick();
        assertEquals(activity.getString(R.string.video_upload_privacy_no_agree_toast), ShadowToast.getTextOfLatestToast());
        ((android.widget.CompoundButton) activity.findViewById(R.id.agreePrivacyButton)).setChecked(true);
        submit.performClick();
        assertEquals("请输入内容详情", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.infoText)).setText("家常菜做法");
        submit.performClick();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        File video = File.createTempFile("picked", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.selectVideoLayout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent clip = waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(activity).getNextStartedActivityForResult().intent;
            return next;
        });
        assertEquals(video.getPath(), clip.getStringExtra("localVideoUrl"));
        shadowOf(activity).receiveResult(clip, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", video.getPath()).putExtra("videoDuration", 5000L));

        submit.performClick();
        Intent service = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(ObsVideoUploadService.class.getName(), service.getComponent().getClassName());
        LocalPendingUploadVideo record = service.getParcelableExtra(LocalPendingUploadVideo.class.getSimpleName());
        assertEquals("家常菜做法", record.getCourseIntro());
        assertEquals(video.getPath(), LocalPendingVideoDbMgr.INSTANCE.getLatestRecordOfType().getLocalPath());
    }
}
