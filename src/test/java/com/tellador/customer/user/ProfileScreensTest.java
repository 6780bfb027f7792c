/*
 * Exercises the me tab and the profile screens against the StandInApi server, reading both the
 * screens and the server's user records. Each test starts signed out. signIn creates a user in the
 * server's store and writes the token, phone and nickname into PersistKeys, then returns the
 * store's live user object. Tests change a field on a screen, wait until that object changes, and
 * compare it. Results between screens are delivered by hand with receiveResult, using the intent
 * the earlier screen started, and the helpers open and waitFor come from SignInScreensTest.
 */
package com.tellador.customer.user;

import static com.tellador.customer.view.activity.SignInScreensTest.open;
import static com.tellador.customer.view.activity.SignInScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.dialog.UserSelectGetPicDialog;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.SignInScreensTest;
import com.tellador.customer.view.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.StandInApi;

/** The me tab's user info and the profile screen it opens: nickname, gender, birthday, avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInApi api;

    /**
     * Runs before each test: the API is started, utilcode is given the application, and the token
     * is cleared so that nothing stays signed in from an earlier test.
     */
    @Before
    public void startServer() {
        api = StandInApi.start();
        Utils.init(app);
        PersistKeys.INSTANCE.setToken("");
    }

    /**
     * Every store access in this class happens under the store's monitor, because the API answers
     * from other threads.
     */
    private JsonObject signIn(String tel, String nickname) {
        synchronized (api.getStore()) {
            JsonObject user = api.getStore().newUser(tel, nickname);
            // The token comes from the store's own sign-in answer, so the app's later requests
            // belong to this user.
            PersistKeys.INSTANCE.setToken(api.getStore().signIn(user).get("token").getAsString());
            PersistKeys.INSTANCE.setTel(tel);
            PersistKeys.INSTANCE.setNickname(nickname);
            return user;
        }
    }

    /**
     * Opens the profile the way a user does, from the me tab's user entry; the tap must start
     * UserDetailActivity, which the next started intent opens.
     */
    private UserDetailActivity profileFromTheMeTab() {
        MineFragment mine = SignInScreensTest.mineTab();
        ShopScreens.tap(mine.requireView().findViewById(R.id.userDetailLL));
        return open(UserDetailActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void meTabShowsTheUserWithAHiddenPhoneAndItsEntriesOpenTheirScreens() {
        signIn("13912350031", "小郑");
        MineFragment mine = SignInScreensTest.mineTab();
        ViewGroup root = (ViewGroup) mine.requireView();
        assertEquals("小郑", root.<TextView>findViewById(R.id.fragmentMineUserInfoNickname).getText().toString());
        // The tab keeps the first three and last four digits of the eleven-digit phone and hides
        // the middle four as asterisks.
        assertEquals("139****0031", root.<TextView>findViewById(R.id.fragmentMineUserInfoTel).getText().toString());
        ShopScreens.tap(root.findViewById(R.id.mineHelpStaticLL));
        assertEquals(com.tellador.customer.view.staticL.HelpActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ShopScreens.tap(root.findViewById(R.id.userSettingIv));
        assertEquals(com.tellador.customer.view.activity.UserSettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the token cleared, a freshly built me tab sends the same entry to the login screen
        // instead of the profile.
        PersistKeys.INSTANCE.setToken("");
        ShopScreens.tap(SignInScreensTest.mineTab().requireView().findViewById(R.id.userDetailLL));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameIsChangedFromTheProfileAndAnEmptyOneIsRefused() throws Exception {
        JsonObject user = signIn("13912350032", "小钱");
        UserDetailActivity profile = profileFromTheMeTab();
        ShopScreens.tap(profile.findViewById(R.id.nickPv));
        // Kept so the nickname screen's result can be handed back to the profile against the same
        // request.
        Intent started = shadowOf(profile).getNextStartedActivityForResult().intent;
        AlterNickNameActivity alter = open(AlterNickNameActivity.class, started);
        EditText name = alter.findViewById(R.id.nickNameEt);
        assertEquals("小钱", name.getText().toString());
        // An empty nickname is refused, so the screen stays open after the save tap has run.
        name.setText("");
        ShopScreens.tap(alter.findViewById(R.id.saveBtn));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alter.isFinishing());

        name.setText("钱多多");
        ShopScreens.tap(alter.findViewById(R.id.saveBtn));
        // The save goes through the API, so the test waits for the screen to finish rather than
        // idling once.
        waitFor(alter::isFinishing);
        // The store updates the same user object signIn returned, which is why it is read
        // directly.
        synchronized (api.getStore()) { assertEquals("钱多多", user.get("nickname").getAsString()); }
        shadowOf(profile).receiveResult(started, Activity.RESULT_OK, shadowOf(alter).getResultIntent());
        // Once the result has reached the profile, the saved nickname holds the new name.
        assertEquals("钱多多", PersistKeys.INSTANCE.getNickname());
    }

    @Test
    public void signingInWithoutANicknameForcesItBeforeLeaving() throws Exception {
        String tel = "13912350033";
        // The user has an empty nickname and a password, so signing in through the login screen
        // reaches the forced nickname step.
        synchronized (api.getStore()) { api.getStore().newUser(tel, "").addProperty("password", "secret1"); }
        PersistKeys.INSTANCE.setNickname("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.activityLoginTelInput).setText(tel);
        login.<EditText>findViewById(R.id.activityLoginPasswordInput).setText("secret1");
        ShopScreens.tap(login.findViewById(R.id.activityLoginBtn));
        waitFor(login::isFinishing);
        // the main screen is started first, the nickname screen over it (the latest comes out first)
        AlterNickNameActivity alter = open(AlterNickNameActivity.class, shadowOf(app).getNextStartedActivity());
        assertTrue(alter.getIntent().getBooleanExtra("forceSet", false));
        // With forceSet the back press is ignored and the screen stays open until a name is saved.
        alter.onBackPressed();
        assertFalse(alter.isFinishing());
        alter.<EditText>findViewById(R.id.nickNameEt).setText("小孙");
        ShopScreens.tap(alter.findViewById(R.id.saveBtn));
        waitFor(alter::isFinishing);
        assertEquals("小孙", PersistKeys.INSTANCE.getNickname());
    }

    @Test
    public void genderAndBirthdayAreSavedAndTheAvatarGoesToThePicker() throws Exception {
        JsonObject user = signIn("13912350034", "小冯");
        UserDetailActivity profile = profileFromTheMeTab();
        ViewGroup genders = profile.findViewById(R.id.userSexSelectorLL);
        // The third child of the selector's second row is a CheckBox, as the cast below shows; the
        // wait assumes a new user starts with gender 0.
        ShopScreens.tap(((ViewGroup) genders.getChildAt(1)).getChildAt(2));
        waitFor(() -> { synchronized (api.getStore()) { return user.get("gender").getAsInt() != 0; } });
        assertTrue(((CheckBox) ((ViewGroup) genders.getChildAt(1)).getChildAt(2)).isChecked());

        ShopScreens.tap(profile.findViewById(R.id.birthdayPv));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the store holds 1990/05/07.
        picker.updateDate(1990, 4, 7);
        ShopScreens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The wait assumes a new user's birthday starts as an empty string.
        waitFor(() -> { synchronized (api.getStore()) { return !user.get("birthday").getAsString().isEmpty(); } });
        synchronized (api.getStore()) { assertEquals("1990/05/07", user.get("birthday").getAsString()); }

        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopScreens.tap(profile.findViewById(R.id.headPv));
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar chooser is taken as the profile's first fragment, so no other fragment may be
        // attached before it.
        UserSelectGetPicDialog choose = (UserSelectGetPicDialog) profile.getSupportFragmentManager().getFragments().get(0);
        ShopScreens.tap(choose.requireView().findViewById(R.id.selectGalleryTv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The gallery entry asks for any image through ACTION_GET_CONTENT.
        assertEquals("image/*", album.getType());
    }
}
