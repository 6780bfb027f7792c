/*
 * Singleton that posts location-based product queries. fetchSpecials sends type, status and
 * coordinates, and fetchYouLike sends only coordinates. Both pass the call to
 * RetrofitHolder.subscribeUntilDestroy with the caller's observer and lifecycle subject.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.SpecialResult;
import com.tellador.customer.model.entity.res.YouLikeResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SpecialRepository {

    private static class Holder {
        private static final SpecialRepository INSTANCE = new SpecialRepository();
    }

    public static SpecialRepository getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * All four values go into the body as given, and no check is made on them here.
     */
    public void fetchSpecials(Integer type, Integer status, String longitude, String latitude,
                              final HttpResultObserver<List<SpecialResult>> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("status", status);
        // Coordinates are Strings, so they serialise as JSON strings, for example
        // "longitude":"116.4" rather than a number.
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        Gson gson = new Gson();
        // Gson omits null map values by default, so a null type, status or coordinate is simply
        // absent from the body.
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getSpecialAreas(body),
                callback, subject);
    }

    /**
     * Same body shape as fetchSpecials without type and status. If both coordinates are null the
     * body is {}.
     */
    public void fetchYouLike(String longitude, String latitude,
                             final HttpResultObserver<List<YouLikeResult>> callback,
                             PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getYouLikeProducts(body),
                callback, subject);
    }
}
