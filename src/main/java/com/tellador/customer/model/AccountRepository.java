/*
 * Sends account requests to the server: password login, code login, password change, registration
 * with a nickname, phone change or binding, and profile edits for avatar, birthday, gender and
 * nickname. The methods that take an observer share one path: they put the fields in a HashMap,
 * turn it into JSON with Gson, wrap it in a UTF-8 JSON RequestBody, and pass the ApiService call,
 * the caller's HttpResultObserver and its lifecycle subject to
 * RetrofitHolder.subscribeUntilDestroy. The methods that take an activity build the JSON with
 * CallbackFactory.ParamsBuilder, wrap a Runnable in a simple callback, and take the lifecycle
 * subject from the activity. The profile edits are instance methods, reached through getInstance.
 */
package com.tellador.customer.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.QuickLoginResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountRepository {
    /**
     * These are instance fields set in declaration order, so maleGender reads one after it is
     * already 1, which gives maleGender 1 and femaleGender 2.
     */
    public final int zero = 0;
    public final int one = 1;
    public final int two = 2;
    /** The gender values the server keeps. */
    public final int maleGender = one;
    public final int femaleGender = two;

    /**
     * Posts tel and password as one JSON object to the alterPassword endpoint; key order follows
     * HashMap iteration, which does not matter to a JSON reader.
     */
    public static void alterPassword(String tel, String pwd, HttpResultObserver<EmptyResult> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", pwd);
        String s = new Gson().toJson(map);
        // MediaType.parse of this constant gives application/json with a UTF-8 charset, so
        // RequestBody.create encodes the JSON string as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().alterPassword(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    /**
     * Same body shape as alterPassword, but posted to the login endpoint. The result type is
     * QuickLoginResult, which carries the token.
     */
    public static void loginByPasswordQuick(String tel, String pwd, HttpResultObserver<QuickLoginResult> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", pwd);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().login(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    /**
     * Posts tel, type and code to the quickLogin endpoint, while loginByPasswordQuick uses login;
     * type is an Integer, so Gson writes it as a JSON number, e.g. type 1 becomes "type":1, not
     * "type":"1".
     */
    public static void loginByCode(String tel, Integer type, String code, HttpResultObserver<QuickLoginResult> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("type", type);
        map.put("code", code);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().quickLogin(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    /**
     * Posts nickname and password to setNameAndPass; no phone number goes into this body.
     */
    public static void registerWithNickname(String nickName, String pwd, HttpResultObserver<EmptyResult> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("password", pwd);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().setNameAndPass(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    /**
     * Sends tel, type and code to updateTel and runs successAction only from the callback's
     * success path, ignoring the returned data; the caller passes no observer or subject, because
     * the subject comes from the activity.
     */
    public static void changePhoneByCode(BaseLifeCycleActivity activity,String phone, int type, String code, @NonNull Runnable successAction) {
        String json = new CallbackFactory.ParamsBuilder()
                .add("tel", phone)
                .add("type", type)
                .add("code", code)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateTel(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }

    /**
     * Same body and callback as changePhoneByCode, but posted to updateTelVerify instead of
     * updateTel.
     */
    public static void bindPhoneByCode(BaseLifeCycleActivity activity, String phone, int type, String code, @NonNull Runnable successAction) {
        String json = new CallbackFactory.ParamsBuilder()
                .add("tel", phone)
                .add("type", type)
                .add("code", code)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateTelVerify(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }

    /**
     * The body key is the all-lower-case "avatarurl", unlike the camelCase avatarUrl field in
     * QuickLoginResult.
     */
    public void updateAvatar(BaseLifeCycleActivity activity, String url, @NonNull Runnable successAction) {
        String json = new CallbackFactory.ParamsBuilder()
                .add("avatarurl", url)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateAvatar(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }

    /**
     * Null or empty passes unchanged, while a non-empty value needs a '/' and at least 8
     * characters: "2000/1/1" (8 characters) is sent, "2000-01-01" fails for lack of '/', and
     * "1/1/99" fails at 6 characters.
     */
    public void updateBirthday(BaseLifeCycleActivity activity, String birthday, @NonNull Runnable successAction) {
        // a non-empty birthday must look like a date with '/' separators
        if (!TextUtils.isEmpty(birthday) && (!birthday.contains("/") || birthday.length() < 8)) {
            // A rejected value returns without any request, so successAction is not run and the
            // caller gets no callback at all.
            return;
        }
        String json = new CallbackFactory.ParamsBuilder()
                .add("birthday", birthday)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateBirthday(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }

    /**
     * The gender String is sent as given; nothing here converts it or checks it against maleGender
     * or femaleGender.
     */
    public void updateGender(BaseLifeCycleActivity activity, String gender, @NonNull Runnable successAction) {
        String json = new CallbackFactory.ParamsBuilder()
                .add("gender", gender)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateGender(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }

    public void updateNickname(BaseLifeCycleActivity activity, String nickname, @NonNull Runnable successAction) {
        String json = new CallbackFactory.ParamsBuilder()
                .add("nickname", nickname)
                .build();
        HttpResultObserver<EmptyResult> result = CallbackFactory.createSimpleCallback(activity, data -> successAction.run());
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateNickname(CallbackFactory.createJsonBody(json))
                , result
                , activity.getLifeCycleSubject());
    }


    /**
     * The holder class is loaded, and the instance built, on the first call; JVM class
     * initialization makes that happen once, even across threads.
     */
    public static AccountRepository getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AccountRepository instance = new AccountRepository();
    }
}
