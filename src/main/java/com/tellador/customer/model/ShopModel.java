/*
 * Fetches shop data. Each method that takes arguments turns them into a UTF-8 JSON body with Gson,
 * gets the matching Observable from RetrofitHolder's ApiService, and passes it with the caller's
 * observer and lifecycle subject to RetrofitHolder.subscribeUntilDestroy. The class keeps no state
 * apart from its lazily created single instance.
 */
package com.tellador.customer.model;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 店铺功能Model
 */
public class ShopModel {

    /**
     * Loaded on the first getInstance call, so the instance is created once and lazily.
     */
    private static class Holder {
        private static final ShopModel INSTANCE = new ShopModel();
    }

    public static ShopModel getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Sends only {"shopId": shopId}, and the answer is parsed as a ShopCartResult.
     */
    public void getShopCart(Integer shopId, HttpResultObserver<ShopCartResult> observer,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<ShopCartResult>> observable = RetrofitHolder.getApiService().getShopCart(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, observer, lifeCycleSubject);
    }

    /**
     * kilometer is a Long here, so a distance goes out as a whole number such as 5, next to sort
     * and the paging fields.
     */
    public void getShopPriceList(Integer page, Integer pageSize, Integer sort, Long kilometer,
                            HttpResultObserver<PageInfoResult<ShopPriceListResult>> observer,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("kilometer", kilometer);
        params.put("sort", sort);
        params.put("page", page);
        params.put("pageSize", pageSize);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<PageInfoResult<ShopPriceListResult>>> observable =
                RetrofitHolder.getApiService().getShopPriceList(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, observer, lifeCycleSubject);
    }

    /**
     * Takes no arguments and sends no body, so the endpoint call alone defines the request.
     */
    public void getShopAddress(HttpResultObserver<ShopAddressResult> observer,
                                 PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Observable<HttpResult<ShopAddressResult>> observable = RetrofitHolder.getApiService().getShopAddress();
        RetrofitHolder.subscribeUntilDestroy(observable, observer, lifeCycleSubject);
    }
}
