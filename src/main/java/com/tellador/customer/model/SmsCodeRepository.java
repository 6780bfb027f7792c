/*
 * Sends SMS verification requests: sendCode posts tel and type to getVerifyCode, and verifyCode
 * posts tel, type and code to checkVerifyCode. Both build a Gson JSON body from a HashMap and pass
 * the call, a String-typed observer and the lifecycle subject to
 * RetrofitHolder.subscribeUntilDestroy.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SmsCodeRepository {
    /**
     * type is a boxed Integer, which Gson writes as a JSON number, e.g. 2 becomes "type":2.
     */
    public static void verifyCode(String tel, Integer type, String code, HttpResultObserver<String> observer, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("type", type);
        map.put("code", code);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().checkVerifyCode(requestBody)
                , observer
                , subject);
    }

    public static void sendCode(String tel, Integer type, HttpResultObserver<String> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("type", type);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getVerifyCode(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    /**
     * Both request methods are static, so this instance is not needed to call them; it is built
     * lazily by the holder class on the first call here.
     */
    public static SmsCodeRepository getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final SmsCodeRepository instance = new SmsCodeRepository();
    }
}
