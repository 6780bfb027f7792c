package com.tellador.customer.model;

import static org.junit.Assert.assertEquals;

import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.model.ApiCalls.Outcome;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.persist.PersistKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.StandInApi;

/** A login the server calls expired or invalid ends the session: the token is dropped. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Outcome<UserCenterInfoResult> fetchProfile() throws InterruptedException {
        return ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getUserCenter(), o, s));
    }

    @Test
    public void anExpiredLoginEndsTheSession() throws Exception {
        StandInApi api = StandInApi.start();
        ApiCalls.signIn(api, "13912340003");
        api.expireSessions();

        Outcome<UserCenterInfoResult> profile = fetchProfile();
        assertEquals("expired", profile.callback);
        assertEquals(AppConfigs.StatusCodes.LOGIN_EXPIRED, (int) profile.status);
        assertEquals("", PersistKeys.INSTANCE.getToken());
    }

    @Test
    public void aTokenTheServerDoesNotKnowEndsTheSession() throws Exception {
        StandInApi.start();
        PersistKeys.INSTANCE.setToken("not-a-token");

        Outcome<UserCenterInfoResult> profile = fetchProfile();
        assertEquals("expired", profile.callback);
        assertEquals(AppConfigs.StatusCodes.LOGIN_INVALID, (int) profile.status);
        assertEquals("", PersistKeys.INSTANCE.getToken());
    }
}
