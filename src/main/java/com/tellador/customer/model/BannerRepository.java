/*
 * Singleton that requests the banner list for a given type. The type is wrapped in a one-field
 * JSON body, and the call is passed to RetrofitHolder.subscribeUntilDestroy with the caller's
 * observer and lifecycle subject.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.BannerResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BannerRepository {

    private static class Holder {
        private static final BannerRepository INSTANCE = new BannerRepository();
    }

    public static BannerRepository getInstance() {
        return Holder.INSTANCE;
    }

    public void fetchBanners(Integer type,
                             final HttpResultObserver<List<BannerResult>> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Gson leaves null map values out by default, so a null type yields the body {}.
        paramsMap.put("type", type);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getBannerList(body), callback, subject);
    }

}
