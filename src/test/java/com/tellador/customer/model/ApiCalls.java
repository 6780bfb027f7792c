/*
 * Test helper that runs the app's network calls against StandInApi and blocks until they answer.
 * await hands the call an Outcome observer and a fresh lifecycle subject. It then sleeps and idles
 * the main looper until a callback fills the Outcome, or until 15 seconds pass. signIn, befriend
 * and body build on await and on the token in PersistKeys, which later calls send. The order of
 * token changes therefore decides which user each call runs as.
 */
package com.tellador.customer.model;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.persist.PersistKeys;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.api.StandInApi;

/**
 * Runs one model call against the API stand-in and waits, turning the main looper, until its
 * observer has an outcome: which callback ran, with the status, message and data it got.
 */
public final class ApiCalls {
    /**
     * Keeps only the last callback's values in public fields that tests read directly. Success
     * stores status 0, and both failure callbacks store null data.
     */
    public static final class Outcome<T> extends HttpResultObserver<T> {
        public String callback;
        public Integer status;
        public String message;
        public T data;

        @Override
        public void onSuccess(String message, T data) {
            record("success", 0, message, data);
        }

        @Override
        public void onFailure(Integer status, String message) {
            record("failure", status, message, null);
        }

        @Override
        public void onSessionExpired(Integer status, String message) {
            record("expired", status, message, null);
        }

        private void record(String callback, Integer status, String message, T data) {
            this.callback = callback;
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    private ApiCalls() {
    }

    /** Calls the model with an observer and the lifecycle subject a screen would hand it. */
    public static <T> Outcome<T> await(BiConsumer<Outcome<T>, PublishSubject<LifeCycleEvent>> call) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        // The subject is created here and kept by no one, so the test never sends it a lifecycle
        // event.
        call.accept(outcome, PublishSubject.create());
        long end = System.currentTimeMillis() + 15000;
        // The main looper must be idled because results are delivered there, and the 10 ms sleep
        // gives the server thread time to answer. For example, a call that answers in 200 ms takes
        // about 20 turns.
        while (outcome.callback == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A callback still missing at the deadline fails the test instead of returning an empty
        // Outcome.
        if (outcome.callback == null) fail("no answer from the API stand-in");
        return outcome;
    }

    /**
     * Whether a screen's request, kept in its Disposable field, is still in flight: the list screens
     * drop a load asked for while one runs, so a test acts only once it has returned.
     */
    public static boolean inFlight(Object screen, String field) {
        try {
            // getDeclaredField looks only at the screen's own class, so the field must be declared
            // there and not in a superclass. A missing field becomes an AssertionError.
            Field request = screen.getClass().getDeclaredField(field);
            request.setAccessible(true);
            Disposable load = (Disposable) request.get(screen);
            // A null field counts as not in flight, and so does a disposed request.
            return load != null && !load.isDisposed();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes two signed-in users friends: each asks the other, as the add-friend button sends it. */
    public static void befriend(QuickLoginResult a, QuickLoginResult b) throws InterruptedException {
        // Each direction runs as its asker: the token is switched to the first user before the
        // request for the second is sent. After the loop, the kept token is b's.
        for (QuickLoginResult[] ask : new QuickLoginResult[][] {{a, b}, {b, a}}) {
            PersistKeys.INSTANCE.setToken(ask[0].getToken());
            await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                    RetrofitHolder.getApiService().requestAddFriend(body("outId", ask[1].getUserId())), o, s));
        }
    }

    /** A JSON body from key, value pairs, as the repositories build them. */
    public static RequestBody body(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments must alternate key and value, and keys are cast to String. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key. LinkedHashMap keeps the keys in the
        // order given.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return RequestBody.create(new Gson().toJson(map), MediaType.get("application/json; charset=utf-8"));
    }

    /** Signs in with an SMS code the stand-in issues and keeps the token, as the login screen does. */
    public static QuickLoginResult signIn(StandInApi api, String tel) throws InterruptedException {
        // The code is sent first, so the login body below can read the issued code back from
        // api.smsCode.
        await((Outcome<String> o, PublishSubject<LifeCycleEvent> s) -> SmsCodeRepository.sendCode(tel, 1, o, s));
        Outcome<QuickLoginResult> login = await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                RetrofitHolder.getApiService().quickLogin(body("tel", tel, "type", 1, "code", api.smsCode(tel))), o, s));
        // A refused login has no data, so the test fails with the server's message instead of a
        // NullPointerException.
        if (login.data == null) fail("sign-in refused: " + login.message);
        PersistKeys.INSTANCE.setToken(login.data.getToken());
        return login.data;
    }
}
