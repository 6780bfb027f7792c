/*
 * Signs in against StandInApi by SMS code and by password, and checks that the token kept in
 * PersistKeys identifies the user on later calls. @Before starts the server and clears the token,
 * so each test begins signed out.
 */
package com.tellador.customer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tellador.customer.model.ApiCalls.Outcome;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.persist.PersistKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.StandInApi;

/** Signing in by SMS code or password, and staying signed in: the kept token goes with each call. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StandInApi api;

    @Before
    public void startServer() {
        api = StandInApi.start();
        PersistKeys.INSTANCE.setToken("");
    }

    @Test
    public void signsInWithTheSmsCodeAndSendsTheTokenOnLaterCalls() throws Exception {
        String tel = "13912340001";
        // The code is sent before any login attempt, so the wrong-code attempt below is checked
        // against a code the server holds.
        Outcome<String> sent = ApiCalls.await((o, s) -> SmsCodeRepository.sendCode(tel, 1, o, s));
        assertEquals("success", sent.callback);

        Outcome<QuickLoginResult> wrong = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                RetrofitHolder.getApiService().quickLogin(ApiCalls.body("tel", tel, "type", 1, "code", "0")), o, s));
        assertEquals("failure", wrong.callback);
        assertEquals("验证码错误", wrong.message);

        QuickLoginResult login = ApiCalls.signIn(api, tel);
        assertFalse(login.getToken().isEmpty());
        // No token is passed here. The user centre call succeeds with the one signIn kept, and
        // returns the phone number that signed in.
        Outcome<UserCenterInfoResult> me = ApiCalls.await((o, s) ->
                RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getUserCenter(), o, s));
        assertEquals("success", me.callback);
        assertEquals(tel, me.data.user.tel);
    }

    @Test
    public void signsInWithThePasswordSetOnTheAccount() throws Exception {
        String tel = "13912340002";
        ApiCalls.signIn(api, tel);
        // This runs while signed in, since setNameAndPass applies to the current user. The token
        // is then cleared, so the password logins start signed out.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService()
                .setNameAndPass(ApiCalls.body("nickname", "小李", "password", "secret1")), o, s));
        PersistKeys.INSTANCE.setToken("");

        Outcome<QuickLoginResult> wrong = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                RetrofitHolder.getApiService().login(ApiCalls.body("tel", tel, "password", "secret2")), o, s));
        assertEquals("failure", wrong.callback);
        Outcome<QuickLoginResult> right = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                RetrofitHolder.getApiService().login(ApiCalls.body("tel", tel, "password", "secret1")), o, s));
        assertEquals("success", right.callback);
        assertEquals("小李", right.data.getNickName());
    }
}
