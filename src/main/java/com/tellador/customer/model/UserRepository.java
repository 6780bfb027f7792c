/*
 * Handles user data: available coupons by type, user center info from a local cache or from the
 * server, and binding a payment account. requestByType follows the HashMap, Gson and RequestBody
 * path with a caller-supplied observer and lifecycle subject. fetchUserCenterInfo and bindPay
 * instead configure a RequestBuilder with a context, any params, a TellaDorApi method reference
 * and the callbacks.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.BindPayParam;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.UserCenterInfoResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.model.net.TellaDorApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserRepository {


    /**
     * Posts a body holding only type to getAvailableCoupons; the observer is typed for a list of
     * CouponListResult.
     */
    public void requestByType(Integer type, HttpResultObserver<List<CouponListResult>> httpResultObserver, PublishSubject<LifeCycleEvent> lifeCycleEventPublishSubject) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getAvailableCoupons(requestBody)
                , httpResultObserver
                , lifeCycleEventPublishSubject);
    }

    public UserCenterInfoResult getUserCenterInfo(){
        // Reads the cache entry under the key "user_center_info" without a network call; the
        // result for an empty cache is whatever CacheUtil returns.
        return com.haohaohu.cachemanage.CacheUtil.get("user_center_info",UserCenterInfoResult.class);
    }
    /**
     * Returns the Disposable from subscribe so the caller can cancel the request; failure is a
     * Kotlin Function2, so a Java lambda passed for it must return Unit.INSTANCE.
     */
    public Disposable fetchUserCenterInfo(Context context, Consumer<UserCenterInfoResult> success, Function2<Integer, String, Unit> failure){
        return new RequestBuilder<UserCenterInfoResult>()
                .withContext(context)
                .noArgCall(TellaDorApi::getUserCenter)
                .onSuccessOrError(success,failure)
                .subscribe();
    }

    /**
     * Sends number, name, tel, type and code from param to updatePayment via execute; only a
     * success consumer is given, and nothing is returned to cancel with.
     */
    public void bindPay(Context context, BindPayParam param, Consumer<EmptyResult> success){
        new RequestBuilder<EmptyResult>()
                .withContext(context)
                .addParam("number",param.getNumber())
                .addParam("name",param.getName())
                .addParam("tel",param.getTel())
                .addParam("type",param.getType())
                .addParam("code",param.getCode())
                .paramCall(TellaDorApi::updatePayment)
                .onSuccess(success)
                .execute();
    }

    public static UserRepository getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final UserRepository instance = new UserRepository();
    }
}
