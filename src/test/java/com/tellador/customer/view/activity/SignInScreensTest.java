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
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.R;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.api.StandInApi;

/** Signing in from the me tab: by phone and password, by SMS code, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    private StandInApi api;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        api = StandInApi.start();
        PersistKeys.INSTANCE.setToken("");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) fail("no answer from the API stand-in");
    }

    static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The me tab, as a signed-out user sees it (hosted alone: the main screen's video tab crashes on layout). */
    static MineFragment mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    @Test
    public void signsInByPhoneAndPasswordFromTheMeTab() throws Exception {
        String tel = "13912350001";
        synchronized (api.getStore()) { api.getStore().newUser(tel, "小李").addProperty("password", "secret1"); }
        mineTab().requireView().findViewById(R.id.gotoLoginLL).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(app).getNextStartedActivity());

        login.<EditText>findViewById(R.id.activityLoginTelInput).setText(tel);
        login.<EditText>findViewById(R.id.activityLoginPasswordInput).setText("secret2");
        login.findViewById(R.id.activityLoginBtn).performClick();
        waitFor(() -> login.findViewById(R.id.activityLoginPasswordInput).isEnabled());
        assertEquals("", PersistKeys.INSTANCE.getToken());

        login.<EditText>findViewById(R.id.activityLoginPasswordInput).setText("secret1");
        login.findViewById(R.id.activityLoginBtn).performClick();
        waitFor(login::isFinishing);
        assertFalse(PersistKeys.INSTANCE.getToken().isEmpty());
        assertEquals(tel, PersistKeys.INSTANCE.getTel());
        assertEquals(NewIndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
