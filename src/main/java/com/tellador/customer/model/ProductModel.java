/*
 * Loads product data in two styles. getProductDetail and getProductsByIds go through
 * RequestBuilder with a Context and a success Consumer, while getProductList builds its JSON body
 * by hand with Gson and subscribes a caller-supplied observer against a given lifecycle subject.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.model.net.TellaDorApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductModel {

    /**
     * Loaded on the first getInstance call, which creates the single instance lazily and once.
     */
    private static class Holder {
        private static final ProductModel INSTANCE = new ProductModel();
    }

    public static ProductModel getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The id is a String here, so it goes out as a JSON string under id to getProductInfo.
     */
    public void getProductDetail(Context context,String id,Consumer<ProductResult> callback){
        new RequestBuilder<ProductResult>().withContext(context)
                .addParam("id", id)
                .serviceCall(TellaDorApi::getProductInfo)
                .onSuccess(callback)
                .execute();
    }

    /**
     * All seven filters are boxed and put into the body as given: longitude and latitude travel as
     * strings, kilometer as a Double such as 3.5, and sort, page and pageSize as integers.
     */
    public void getProductList(Integer goodId, Double kilometer, String longitude, String latitude, Integer sort, Integer page, Integer pageSize,
                                   HttpResultObserver<PageInfoResult<ProductListResult>> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodId", goodId);
        params.put("kilometer", kilometer);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sort", sort);
        params.put("page", page);
        params.put("pageSize", pageSize);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<PageInfoResult<ProductListResult>>> observable =
                RetrofitHolder.getApiService().getProductList(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * ids is sent as one string under ids to getRecommendedProducts, and the answer is parsed as a
     * page of ProductResult.
     */
    public void getProductsByIds(Context context, String ids,
                             Consumer<PageInfoResult<ProductResult>> callback) {
        new RequestBuilder<PageInfoResult<ProductResult>>().withContext(context).addParam("ids", ids)
                .serviceCall(TellaDorApi::getRecommendedProducts).onSuccess(callback).execute();
    }
}
