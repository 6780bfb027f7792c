/*
 * Checks how the app's call pipeline treats a session the server no longer accepts. fetchProfile
 * asks for the user centre through RetrofitHolder and waits with ApiCalls.await. The first two
 * tests read the resulting Outcome and the kept token. The third runs the same call through
 * CallbackFactory on a real activity and watches for the activity it starts.
 */
package com.tellador.customer.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.model.ApiCalls.Outcome;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.api.StandInApi;

/**
 * A login the server calls expired or invalid ends the session: the token is dropped, and the
 * screen whose call found it opens sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Outcome<UserCenterInfoResult> fetchProfile() throws InterruptedException {
        return ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getUserCenter(), o, s));
    }

    @Test
    public void anExpiredLoginEndsTheSession() throws Exception {
        StandInApi api = StandInApi.start();
        ApiCalls.signIn(api, "13912340003");
        // Signing in keeps a valid token. After expireSessions, the next call gets LOGIN_EXPIRED
        // and goes to onSessionExpired.
        api.expireSessions();

        Outcome<UserCenterInfoResult> profile = fetchProfile();
        assertEquals("expired", profile.callback);
        assertEquals(AppConfigs.StatusCodes.LOGIN_EXPIRED, (int) profile.status);
        // When the session ends, the token is cleared to the empty string, not to null.
        assertEquals("", PersistKeys.INSTANCE.getToken());
    }

    @Test
    public void aTokenTheServerDoesNotKnowEndsTheSession() throws Exception {
        StandInApi.start();
        // A token the server never issued gets LOGIN_INVALID, which still arrives through
        // onSessionExpired.
        PersistKeys.INSTANCE.setToken("not-a-token");

        Outcome<UserCenterInfoResult> profile = fetchProfile();
        assertEquals("expired", profile.callback);
        assertEquals(AppConfigs.StatusCodes.LOGIN_INVALID, (int) profile.status);
        assertEquals("", PersistKeys.INSTANCE.getToken());
    }

    @Test
    public void aScreenWhoseCallFindsTheLoginExpiredOpensSignIn() throws Exception {
        StandInApi api = StandInApi.start();
        ApiCalls.signIn(api, "13912340004");
        api.expireSessions();
        // A set-up activity gives CallbackFactory a screen to start sign-in from and a lifecycle
        // subject to bind the call to.
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> errors = new ArrayList<>();
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getUserCenter(),
                CallbackFactory.<UserCenterInfoResult>createCallbackWithHandlers(screen, null,
                        (status, message) -> {
                            errors.add(status);
                            return Unit.INSTANCE;
                        }), CallbackFactory.getLifeCycleSubject(screen));
        Intent signIn = null;
        // Polls up to 1500 times at 10 ms each, about 15 seconds, idling the main looper every
        // turn until the screen has started another activity.
        for (int i = 0; i < 1500 && signIn == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            signIn = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(Collections.singletonList(AppConfigs.StatusCodes.LOGIN_EXPIRED), errors);
    }
}
