/*
 * Checks the settings screen and the mine tab's service entries under Robolectric: signing out,
 * clearing the cache, the web pages behind about, join-shop, help and privacy, and sending
 * feedback with or without a photo. signIn runs before each test. It starts an api, creates and
 * signs in a user in its store, and saves the token and phone number in PersistKeys, so every
 * screen opens as that user. Screens are reached by tapping views and opening the next started
 * activity through SignInScreensTest.open. Results are read back from PersistKeys, from files on
 * disk or from the store's feedback records.
 */
package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.app.constant.AppConfig;
import com.tellador.customer.dialog.SettingBaseDialogFragment;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.WebPagesTest;
import com.tellador.customer.view.activity.base.BaseWebViewActivity;
import com.tellador.customer.view.staticL.HelpActivity;
import com.tellador.customer.view.staticL.UserPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import standin.api.StandInApi;

/** The settings screen, reached from the me tab's gear, and the me tab's service entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInApi api;

    @Before
    public void signIn() {
        api = StandInApi.start();
        // Utils.init hands the blankj utilities the application before any screen uses them.
        Utils.init(app);
        // The user is created and signed in under the store's lock, and the session's token is
        // saved so that the app's calls act as that user.
        synchronized (api.getStore()) {
            JsonObject session = api.getStore().signIn(api.getStore().newUser("13912350010", "小周"));
            PersistKeys.INSTANCE.setToken(session.get("token").getAsString());
        }
        PersistKeys.INSTANCE.setTel("13912350010");
    }

    @Test
    public void signingOutDropsTheTokenAndOpensTheLoginScreen() {
        ShopScreens.tap(SignInScreensTest.mineTab().requireView().findViewById(R.id.userSettingIv));
        UserSettingsActivity settings = SignInScreensTest.open(UserSettingsActivity.class, shadowOf(app).getNextStartedActivity());
        View exit = settings.findViewById(R.id.exitAccountTv);
        assertEquals(View.VISIBLE, exit.getVisibility());
        ShopScreens.tap(exit);
        // Idling the main looper lets the sign-out confirmation dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShopScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the token is the empty string and the login screen is the
        // next activity started.
        assertEquals("", PersistKeys.INSTANCE.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private UserSettingsActivity settings() {
        // Follows the same route as the sign-out test, so each call opens a new settings screen.
        ShopScreens.tap(SignInScreensTest.mineTab().requireView().findViewById(R.id.userSettingIv));
        return SignInScreensTest.open(UserSettingsActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static String loaded(BaseWebViewActivity page) {
        // Returns the URL last given to the page's web view.
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    @Test
    public void clearingTheCacheShowsItsSizeAndEmptiesIt() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.bin");
        // setLength makes an 11 * 1024 * 1024-byte file without writing any data, and the dialog
        // must report it as 11.00MB.
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) { file.setLength(11L * 1024 * 1024); }
        UserSettingsActivity settings = settings();
        ShopScreens.tap(settings.findViewById(R.id.clearCachePv));
        shadowOf(Looper.getMainLooper()).idle();
        // The clear-cache question is a dialog fragment, the first one held by the settings
        // screen's fragment manager.
        SettingBaseDialogFragment ask = (SettingBaseDialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        TextView desc = ask.requireView().findViewById(R.id.descTv);
        // The text is polled until it contains MB, and only then is the exact size checked.
        SignInScreensTest.waitFor(() -> desc.getText().toString().contains("MB"));
        assertTrue(desc.getText().toString(), desc.getText().toString().contains("11.00MB"));
        ShopScreens.tap(ask.requireView().findViewById(R.id.okTv));
        // After OK, the test polls until the file is gone.
        SignInScreensTest.waitFor(() -> !junk.exists());
    }

    @Test
    public void aboutJoinShopHelpAndPrivacyOpenTheirPages() throws Exception {
        UserSettingsActivity settings = settings();
        ShopScreens.tap(settings.findViewById(R.id.aboutUsPv));
        AboutUsActivity about = SignInScreensTest.open(AboutUsActivity.class, shadowOf(app).getNextStartedActivity());
        // The about page loads the base URL followed by a v= query, so it is checked as a prefix.
        assertTrue(loaded(about), loaded(about).startsWith(AppConfig.INSTANCE.getBaseUrl() + "?v="));
        assertTrue(WebPagesTest.page(about).contains("<title>关于我们</title>"));

        View mine = SignInScreensTest.mineTab().requireView();
        ShopScreens.tap(mine.findViewById(R.id.addJoinShopLL));
        JoinShopActivity join = SignInScreensTest.open(JoinShopActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(AppConfig.ShopUrlProvider.INSTANCE.getJoinShopUrl(), loaded(join));
        assertTrue(WebPagesTest.page(join).contains("<title>商家入驻</title>"));
        ShopScreens.tap(mine.findViewById(R.id.mineHelpStaticLL));
        HelpActivity help = SignInScreensTest.open(HelpActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(AppConfigs.AppConfig.ShopUrlProvider.INSTANCE.helpUrl(), loaded(help));
        assertTrue(WebPagesTest.page(help).contains("<title>帮助中心</title>"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.toUserAgreementTv);
        Spanned text = (Spanned) terms.getText();
        // getSpans(8, 12) returns the clickable spans overlapping that range of the agreement
        // text, and the first one is clicked directly to open the privacy page.
        text.getSpans(8, 12, ClickableSpan.class)[0].onClick(terms);
        UserPrivacyActivity privacy = SignInScreensTest.open(UserPrivacyActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(AppConfigs.AppConfig.ShopUrlProvider.INSTANCE.privacyUrl(), loaded(privacy));
        assertTrue(WebPagesTest.page(privacy).contains("<title>隐私政策</title>"));
    }

    /** Settings → feedback, with its add-photo slot tapped (the picker is the next activity started for a result). */
    private FeedBackNewActivity feedbackWithThePhotoPickerOpen() throws Exception {
        UserSettingsActivity settings = settings();
        ShopScreens.tap(settings.findViewById(R.id.feedbackPv));
        FeedBackNewActivity feedback = SignInScreensTest.open(FeedBackNewActivity.class, shadowOf(app).getNextStartedActivity());
        // Storage permission is granted to the application before the add-photo slot is tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(600); // taps in the screen's first half second are ignored
        ShopScreens.tap(feedback.findViewById(R.id.imgAddLayout));
        return feedback;
    }

    /** Fills in a description and a name, sends, and waits for the screen to close. */
    private static void send(FeedBackNewActivity feedback) throws Exception {
        // The explicit type argument lets findViewById return an EditText directly.
        feedback.<EditText>findViewById(R.id.descEt).setText("页面打不开");
        feedback.<EditText>findViewById(R.id.nameEt).setText("小周");
        ShopScreens.tap(feedback.findViewById(R.id.submit));
        SignInScreensTest.waitFor(feedback::isFinishing);
    }

    @Test
    public void feedbackNeedsADescriptionThenReachesTheServerAndPhotosGoToThePicker() throws Exception {
        FeedBackNewActivity feedback = feedbackWithThePhotoPickerOpen();
        // The picker request must use ACTION_GET_CONTENT.
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        int before;
        // before is the feedback count with nothing sent. A submit with an empty description must
        // leave it unchanged 300 ms later.
        synchronized (api.getStore()) { before = api.getStore().getFeedbacks().size(); }
        ShopScreens.tap(feedback.findViewById(R.id.submit));
        Thread.sleep(300);
        synchronized (api.getStore()) { assertEquals(before, api.getStore().getFeedbacks().size()); }
        send(feedback);
        synchronized (api.getStore()) {
            // The last feedback is the one just sent, and its tel is the phone number saved in
            // signIn.
            JsonObject sent = api.getStore().getFeedbacks().get(api.getStore().getFeedbacks().size() - 1);
            assertEquals("页面打不开", sent.get("description").getAsString());
            assertEquals("13912350010", sent.get("tel").getAsString());
        }
    }

    @Test
    public void aPhotoRemovedBeforeSendingIsLeftOutOfTheFeedback() throws Exception {
        FeedBackNewActivity feedback = feedbackWithThePhotoPickerOpen();
        // A 2048-byte file in the app's files directory is returned as the picker's result, as if
        // it had been chosen from the album.
        File photo = new File(app.getFilesDir(), "screen.jpg");
        Files.write(photo.toPath(), new byte[2048]);
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View remove = feedback.findViewById(R.id.imgAddLayout).findViewById(R.id.closeImg);
        SignInScreensTest.waitFor(() -> remove.getVisibility() == View.VISIBLE); // uploaded
        // The remove icon is tapped once the upload has made it visible, so the sent feedback must
        // have an empty img.
        ShopScreens.tap(remove);
        send(feedback);
        synchronized (api.getStore()) {
            assertEquals("", api.getStore().getFeedbacks().get(api.getStore().getFeedbacks().size() - 1).get("img").getAsString());
        }
    }
}
