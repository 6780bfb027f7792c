/*
 * Builds a plain AppCompatActivity, inflates the panel's binding into it and wires a
 * TranslateComponent to both. Every recorder callback and every text the send button hands over
 * are recorded in lists. The steps share the panel's state and run in a fixed order: show twice,
 * translate on the first tab, switch to the second tab and translate, translate an empty string,
 * send, then the two speak calls. Each assertion therefore depends on what the step before it left
 * behind.
 */
package com.tellador.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.databinding.VoiceTranslateMultiLangLayoutBinding;
import com.tellador.customer.teachVideo.upload.RecognizeProcessInterface;
import com.tellador.customer.view.ShopScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's translation panel: its language tabs, a recognised text shown as it is for the mixed
 * Chinese/English tab and sent to Youdao for Vietnamese (whose server can't be reached here, so the
 * text stays), and the hold-to-speak gestures reaching the recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatePanelTest {

    @Test
    public void panelShowsLanguagesTranslatesAndDrivesTheRecorder() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the created-but-not-started activity before setup, because AppCompat
        // widgets inflated later require an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        VoiceTranslateMultiLangLayoutBinding binding =
                VoiceTranslateMultiLangLayoutBinding.inflate(LayoutInflater.from(activity), null, false);
        activity.setContentView(binding.getRoot());
        TranslateComponent panel = new TranslateComponent(binding, activity);
        panel.init();
        List<String> calls = new ArrayList<>();
        panel.setRecognizeProcessCallback(new RecognizeProcessInterface() {
            @Override public void onStartRecord() { calls.add("start"); }
            @Override public void onStopRecord() { calls.add("stop"); }
            @Override public void onCancelRecord() { calls.add("cancel"); }
            @Override public void onResumeRecord() { calls.add("resume"); }
        });
        List<String> sent = new ArrayList<>();
        panel.setBlockingListener(text -> { sent.add(text); return kotlin.Unit.INSTANCE; });

        panel.showPanel();
        // A second show must still leave exactly two tabs, so showing the panel again does not add
        // the languages twice.
        panel.showPanel();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        assertEquals(2, binding.langCkTablayout.getTabCount());
        assertEquals(activity.getString(R.string.chinese_english), binding.langCkTablayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.vietnamese), binding.langCkTablayout.getTabAt(1).getText().toString());

        panel.translate("你好 hello");
        shadowOf(Looper.getMainLooper()).idle();
        // On the first tab the input is shown unchanged, and the same string is published through
        // the translation LiveData.
        assertEquals("你好 hello", binding.voiceTextView.getText().toString());
        assertEquals("你好 hello", panel.getTranslationLiveData().getValue().getText());

        binding.langCkTablayout.getTabAt(1).select();
        panel.translate("xin chao");
        shadowOf(Looper.getMainLooper()).idle();
        // The view still holds the first text: the second tab's input did not replace it.
        assertEquals("你好 hello", binding.voiceTextView.getText().toString());

        // An empty input comes just before sending, yet the send hands over the earlier shown
        // text, so empty input does not clear what gets sent.
        panel.translate("");
        ShopScreens.tap(binding.sendMsgBtn);
        assertEquals(List.of("你好 hello"), sent);

        // Together these two calls yield exactly one start and then one stop, with no cancel or
        // resume.
        panel.stopRecognition();
        panel.startSpeaking();
        assertEquals(List.of("start", "stop"), calls);
    }
}
