/*
 * Drives the sign-in screens under Robolectric against StandInApi, and each flow tries a rejected
 * attempt before an accepted one. startServer runs before every test: it starts StandInApi,
 * initialises utilcode and clears the saved token, so each test begins signed out. waitFor is the
 * polling loop the other tests share, and NoticesTabTest imports it too. It drains the main looper
 * between checks, so responses handed back from network threads get applied on the test thread.
 * open checks which activity the previous screen asked for before building it, and mineTab hosts
 * the me tab on its own.
 */
package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.ShopScreens;
import com.tellador.customer.view.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import standin.api.StandInApi;

/** Signing in from the me tab: by phone and password, by SMS code, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    /**
     * A new instance per test; its store is read and changed only inside synchronized blocks on
     * getStore(), in this file and in NoticesTabTest.
     */
    private StandInApi api;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        api = StandInApi.start();
        // what utilcode's provider in the manifest does at start; Robolectric creates no providers
        Utils.init(app);
        // No session from an earlier test carries over, so the token assertions below start from a
        // known state.
        PersistKeys.INSTANCE.setToken("");
    }

    /**
     * Polls every 10 ms for at most 15 seconds. Each round idles the main looper so that posted
     * callbacks run. The condition is checked once more after the loop, so a condition met in the
     * last round still passes, and one still false fails the test.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("no answer from the API stand-in");
    }

    /**
     * Asserting the component first means a tap that started a different screen fails here,
     * instead of building the wrong activity; setup() takes the activity through create, start and
     * resume.
     */
    public static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The me tab, as a signed-out user sees it (hosted alone: the main screen's video tab crashes on layout). */
    public static MineFragment mineTab() {
        // A bare AppCompatActivity hosts the fragment, and commitNow runs the transaction at once
        // so requireView() works as soon as this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void signsInByPhoneAndPasswordFromTheMeTab() throws Exception {
        String tel = "13912350001";
        // The user gets a password here so that the phone-and-password form can sign in.
        synchronized (api.getStore()) { api.getStore().newUser(tel, "小李").addProperty("password", "secret1"); }
        ShopScreens.tap(mineTab().requireView().findViewById(R.id.gotoLoginLL));
        LoginActivity login = open(LoginActivity.class, shadowOf(app).getNextStartedActivity());

        login.<EditText>findViewById(R.id.activityLoginTelInput).setText(tel);
        // The first attempt uses the wrong password.
        login.<EditText>findViewById(R.id.activityLoginPasswordInput).setText("secret2");
        ShopScreens.tap(login.findViewById(R.id.activityLoginBtn));
        // A password field enabled again shows the rejected answer has been handled, and the
        // still-empty token shows nothing was saved.
        waitFor(() -> login.findViewById(R.id.activityLoginPasswordInput).isEnabled());
        assertEquals("", PersistKeys.INSTANCE.getToken());

        login.<EditText>findViewById(R.id.activityLoginPasswordInput).setText("secret1");
        ShopScreens.tap(login.findViewById(R.id.activityLoginBtn));
        // A successful sign-in finishes the login screen after saving the token and phone number
        // and starting NewIndexActivity.
        waitFor(login::isFinishing);
        assertFalse(PersistKeys.INSTANCE.getToken().isEmpty());
        assertEquals(tel, PersistKeys.INSTANCE.getTel());
        assertEquals(NewIndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Puts one character into each of the six boxes in order, so code needs at least six
     * characters or substring throws.
     */
    private static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.activityLoginCodeInput1, R.id.activityLoginCodeInput2, R.id.activityLoginCodeInput3,
                R.id.activityLoginCodeInput4, R.id.activityLoginCodeInput5, R.id.activityLoginCodeInput6};
        for (int i = 0; i < 6; i++) screen.<EditText>findViewById(boxes[i]).setText(code.substring(i, i + 1));
    }

    @Test
    public void signsInBySmsCodeInSixBoxesWithAResendCountdown() throws Exception {
        String tel = "13912350002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching mode makes the login button ask for an SMS code and open LoginCodeActivity,
        // with no password typed.
        ShopScreens.tap(login.findViewById(R.id.activityLoginModeSwitch));
        login.<EditText>findViewById(R.id.activityLoginTelInput).setText(tel);
        ShopScreens.tap(login.findViewById(R.id.activityLoginBtn));
        LoginCodeActivity codeScreen = open(LoginCodeActivity.class, shadowOf(app).getNextStartedActivity());
        TextView resend = codeScreen.findViewById(R.id.activityLoginCodeResend);
        // Waits until a code has been issued for this number and the resend label has become
        // unclickable, meaning the countdown has started.
        waitFor(() -> api.smsCode(tel) != null && !resend.isClickable());
        // Two simulated seconds into the countdown, the label shows the remaining time, ending in
        // "s)".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(resend.getText().toString(), resend.getText().toString().endsWith("s)"));

        String right = api.smsCode(tel);
        // The wrong code is chosen to differ from the issued one: if the issued code is 000000 the
        // test types 111111, otherwise it types 000000.
        typeCode(codeScreen, right.equals("000000") ? "111111" : "000000");
        EditText first = codeScreen.findViewById(R.id.activityLoginCodeInput1);
        // After a rejection the first box is enabled again and cleared, and no token is saved.
        waitFor(first::isEnabled);
        assertEquals("", first.getText().toString());
        assertEquals("", PersistKeys.INSTANCE.getToken());

        // Sixty simulated seconds end the countdown, so resend is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isClickable());
        typeCode(codeScreen, right);
        waitFor(() -> !PersistKeys.INSTANCE.getToken().isEmpty());
        assertEquals(tel, PersistKeys.INSTANCE.getTel());
        // a new account has no nickname or password yet: the profile completion screen follows
        assertEquals(UserPerfectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsVerifiedBySmsCodeThenSetAnew() throws Exception {
        String tel = "13912350003";
        // An existing user with a password, so the reset has a value to replace.
        synchronized (api.getStore()) { api.getStore().newUser(tel, "小王").addProperty("password", "secret1"); }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShopScreens.tap(login.findViewById(R.id.activityLoginPasswordForget));
        ForgetPassVerifyActivity verify = open(ForgetPassVerifyActivity.class, shadowOf(app).getNextStartedActivity());
        verify.<EditText>findViewById(R.id.activityForgetPassVerifyTelInput).setText(tel);
        ShopScreens.tap(verify.findViewById(R.id.activityForgetPassVerifyCodeSend));
        waitFor(() -> api.smsCode(tel) != null);
        String right = api.smsCode(tel);
        EditText code = verify.findViewById(R.id.activityForgetPassVerifyCodeInput);
        // The same rule as the SMS code test picks a wrong code that can't match the issued one.
        code.setText(right.equals("000000") ? "111111" : "000000");
        ShopScreens.tap(verify.findViewById(R.id.activityForgetPassVerifyBtn));
        // A re-enabled code field means the rejection came back; the verify screen stays open.
        waitFor(code::isEnabled);
        assertFalse(verify.isFinishing());

        code.setText(right);
        ShopScreens.tap(verify.findViewById(R.id.activityForgetPassVerifyBtn));
        // An accepted code finishes the verify screen and starts ForgetPassSetActivity.
        waitFor(verify::isFinishing);
        ForgetPassSetActivity set = open(ForgetPassSetActivity.class, shadowOf(app).getNextStartedActivity());
        EditText password = set.findViewById(R.id.activityForgetPasssSetInput);
        // Five characters keep the set button disabled; the last test below uses the same length.
        password.setText("12345");
        assertFalse(set.findViewById(R.id.activityForgetPasssSetBtn).isEnabled());
        password.setText("newpass1");
        ShopScreens.tap(set.findViewById(R.id.activityForgetPasssSetBtn));
        waitFor(set::isFinishing);
        // The reset reached the server: the user's stored password is now the new one.
        synchronized (api.getStore()) { assertEquals("newpass1", api.getStore().userByTel(tel).get("password").getAsString()); }
    }

    @Test
    public void anExpiredSignInOnTheMeTabOpensTheSignInScreenAndHidesTheUserWithNoErrorRaised() throws Exception {
        // Errors that RxJava can't hand to any subscriber go to this list rather than to the
        // default handler, so the test can assert that there are none.
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            synchronized (api.getStore()) {
                JsonObject user = api.getStore().newUser("13912350004", "小赵");
                // Signed in directly through the store, so the saved token is one the server
                // knows.
                PersistKeys.INSTANCE.setToken(api.getStore().signIn(user).get("token").getAsString());
            }
            // The session is expired before the tab opens, so the tab's first request with this
            // token is refused.
            api.expireSessions();
            MineFragment mine = mineTab();
            // The refusal makes the app clear the saved token; the extra idle lets the screen
            // change it posts run.
            waitFor(() -> PersistKeys.INSTANCE.getToken().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.GONE, mine.requireView().findViewById(R.id.fragmentMineUserInfoTelLayout).getVisibility());
            assertTrue(undelivered.toString(), undelivered.isEmpty());
        } finally {
            // Restores RxJava's default handling so later tests are not affected by the list.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theKeyboardsDoneKeySendsNoSignInWhileThePasswordIsTooShort() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.activityLoginTelInput).setText("13912350003");
        EditText password = login.findViewById(R.id.activityLoginPasswordInput);
        password.setText("12345");
        // Done is sent straight to the field, as the keyboard would send it.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Both the login button path and this one disable the password field while a request is
        // out. Here the field stays enabled and keeps its text, so the Done key sent nothing.
        assertTrue(password.isEnabled());
        assertEquals("12345", password.getText().toString());
    }
}
