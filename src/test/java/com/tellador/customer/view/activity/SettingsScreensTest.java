package com.tellador.customer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.persist.PersistKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.api.StandInApi;

/** The settings screen, reached from the me tab's gear: signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInApi api;

    @Before
    public void signIn() {
        api = StandInApi.start();
        Utils.init(app);
        synchronized (api.getStore()) {
            JsonObject session = api.getStore().signIn(api.getStore().newUser("13912350010", "小周"));
            PersistKeys.INSTANCE.setToken(session.get("token").getAsString());
        }
    }

    @Test
    public void signingOutDropsTheTokenAndOpensTheLoginScreen() {
        SignInScreensTest.mineTab().requireView().findViewById(R.id.userSettingIv).performClick();
        UserSettingsActivity settings = SignInScreensTest.open(UserSettingsActivity.class, shadowOf(app).getNextStartedActivity());
        View exit = settings.findViewById(R.id.exitAccountTv);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PersistKeys.INSTANCE.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
