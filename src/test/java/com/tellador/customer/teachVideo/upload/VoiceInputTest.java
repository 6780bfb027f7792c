/*
 * Drives the hold-to-speak control of the peer demand form with raw touch events and reads back
 * the labels, timer and panels they change. Each test first builds the form through
 * peerDemandForm, which opens IndustryVideoUploadActivity and binds its inflated layout. Touches
 * then go straight to the control through touch, or through the window's root so that hit-testing
 * picks the target. After every event the main looper is idled, so work posted by the touch runs
 * before the assertions read the views. The first test also pauses the choreographer and moves the
 * clock by hand to reach the timer's readings.
 */
package com.tellador.customer.teachVideo.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tellador.customer.R;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import standin.api.StandInApi;

/**
 * Hold-to-speak on the peer demand upload screen: pressing starts the recorder and shows the wave, a
 * tap shorter than a second cancels, and holding for the whole minute stops and recognises.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    /**
     * Sends one event at (10, 10) in the view's own coordinates, with the down time equal to the
     * event time, bypassing the parents' hit-testing.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0));
        // Idling runs the handlers the touch posted, so the caller's next assertion sees the
        // updated views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pressStartsTapCancelsAndTheMinuteStops() {
        ActivitySendMineDemandLayoutBinding binding = peerDemandForm();
        // Before any press the voice panel already carries exactly two language tabs.
        assertEquals(2, binding.voiceInputLayout.translateLangLayout.getTabCount());
        View holdButton = binding.voiceInputLayout.touchEventView;
        ShadowChoreographer.setPaused(true); // frames come as the clock turns, as on a phone: the press's wave animation doesn't move the clock on

        // A press shows the summary panel and switches the label to the release prompt, whose
        // resource name is used as it stands.
        touch(holdButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, binding.voiceSummaryLayout.getRoot().getVisibility());
        String releaseToStop = RuntimeEnvironment.getApplication().getString(R.string.eelease_to_stop_talk);
        assertEquals(releaseToStop, binding.voiceInputLayout.inputTextTv.getText().toString());

        // The lift comes at the same clock moment as the press, so the hold lasts under a second
        // and the label returns to hold_to_speak.
        touch(holdButton, MotionEvent.ACTION_UP);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hold_to_speak), binding.voiceInputLayout.inputTextTv.getText().toString());

        touch(holdButton, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timer reads one second ahead of the clock moved here, so five seconds of idling is
        // checked as 00:06.
        assertEquals("00:06", binding.voiceInputLayout.recordTimeTv.getText().toString());
        // Another sixty seconds brings the hold to 65 seconds, past the minute, so the recording
        // has stopped and the timer text is cleared to empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("", binding.voiceInputLayout.recordTimeTv.getText().toString());
    }

    @Test
    public void aQuickPressAndLiftThroughTheWindowCancels() {
        ActivitySendMineDemandLayoutBinding binding = peerDemandForm();
        // Tapping the description field is what brings the voice input layout up, as the last test
        // checks.
        touch(binding.infoEdit, MotionEvent.ACTION_DOWN);
        touch(binding.infoEdit, MotionEvent.ACTION_UP);
        View holdButton = binding.voiceInputLayout.touchEventView;
        assertTrue(ShopScreens.onScreen(holdButton));
        // The button's corner in window coordinates, so the events below can be aimed at it from
        // the root.
        int[] at = new int[2];
        holdButton.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger, through the window as Android delivers it
            // Ten pixels inside the button's corner, so the root's hit-testing routes both events
            // to the button; both share one down time, making this a quick tap.
            holdButton.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10f, at[1] + 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hold_to_speak), binding.voiceInputLayout.inputTextTv.getText().toString());
    }

    /** The peer demand form as the same-trade tab's upload button opens it. */
    private static ActivitySendMineDemandLayoutBinding peerDemandForm() {
        StandInApi.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryVideoUploadActivity.class).putExtra("title", "发布同行需求");
        IndustryVideoUploadActivity activity = Robolectric.buildActivity(IndustryVideoUploadActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Binds to the first child of the content frame, the activity's own inflated root, so the
        // binding reads the live views and not a fresh inflation.
        return ActivitySendMineDemandLayoutBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void tappingTheVoiceIconOnThePeerDemandFormOpensTheVoicePanel() {
        ActivitySendMineDemandLayoutBinding binding = peerDemandForm();
        touch(binding.infoEdit, MotionEvent.ACTION_DOWN);
        touch(binding.infoEdit, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, binding.voiceInputLayout.getRoot().getVisibility());

        ShopScreens.tap(binding.voiceInputLayout.checkVoiceIv);
        // Gives the delayed work the icon tap posted 400 ms of clock to run before the selected
        // state and the pressed layout are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(binding.voiceInputLayout.checkVoiceIv.isSelected());
        assertTrue(binding.voiceInputLayout.voicePressedLayout.isShown());
    }
}
