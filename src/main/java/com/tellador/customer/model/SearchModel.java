/*
 * Runs search requests tied to an activity. Each method builds a JSON body with
 * CallbackFactory.ParamsBuilder, wraps the caller's Consumer in an observer from
 * CallbackFactory.createSimpleCallback, and subscribes only when the activity is a
 * BaseLifeCycleActivity, using that activity's lifecycle subject. For any other AppCompatActivity
 * the observable is built but never subscribed, so the callback never runs. The singleton also
 * holds a location that callers set through setLocation.
 */
package com.tellador.customer.model;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.amap.api.services.core.LatLonPoint;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SearchModel {

    private static class Holder {
        private static final SearchModel INSTANCE = new SearchModel();
    }

    /**
     * Public and mutable: setLocation replaces it, and callers may read or write it directly.
     */
    public LatLonPoint location;


    /** The same instance, as Kotlin callers read it. */
    public static final SearchModel instance = getInstance();

    public static SearchModel getInstance() {
        return Holder.INSTANCE;
    }

    public void getHotKeywords(AppCompatActivity activity, @NonNull Consumer<ArrayList<String>> callback) {
        HttpResultObserver<ArrayList<String>> observer = CallbackFactory.createSimpleCallback(activity, callback);
        Observable<HttpResult<ArrayList<String>>> observable = RetrofitHolder.getApiService().getHotSearchWords();
        if (activity instanceof BaseLifeCycleActivity)
            RetrofitHolder.subscribeUntilDestroy(
                    observable, observer, ((BaseLifeCycleActivity) activity).getLifeCycleSubject());
    }

    /**
     * The search fields come from params, while page and pageSize come from the arguments. An
     * unset kilometer or sort is sent as 0, because both are primitive fields.
     */
    public void searchProducts(AppCompatActivity activity, @NonNull SearchParams params, int page, int pageSize) {
        final String body = new CallbackFactory.ParamsBuilder()
                .add("name", params.name)
                .add("kilometer", params.kilometer)
                .add("latitude", params.latitude)
                .add("longitude", params.longitude)
                .add("sort", params.sort)
                .add("page", page)
                .add("pageSize", pageSize)
                .build();
        // The lambda reads params.callback only when the result arrives, so a callback assigned to
        // params after this call is the one used.
        HttpResultObserver<PageInfoResult<ProductResult>> observer
                = CallbackFactory.createSimpleCallback(activity, (res) -> params.callback.accept(res));
        Observable<HttpResult<PageInfoResult<ProductResult>>> observable = RetrofitHolder.getApiService()
                .searchProducts(CallbackFactory.createJsonBody(body));
        if (activity instanceof BaseLifeCycleActivity)
            RetrofitHolder.subscribeUntilDestroy(
                    observable, observer, ((BaseLifeCycleActivity) activity).getLifeCycleSubject());
    }

    /**
     * Sends shopName with the paging fields, and the answer is parsed as a page of
     * OrderListResult.
     */
    public void searchShops(AppCompatActivity activity, String shopName, int page, int pageSize, @NonNull Consumer<PageInfoResult<OrderListResult>> callback) {
        final String params = new CallbackFactory.ParamsBuilder()
                .add("shopName", shopName)
                .add("page", page)
                .add("pageSize", pageSize)
                .build();
        HttpResultObserver<PageInfoResult<OrderListResult>> observer = CallbackFactory.createSimpleCallback(activity, callback);
        Observable<HttpResult<PageInfoResult<OrderListResult>>> observable = RetrofitHolder.getApiService()
                .searchShops(CallbackFactory.createJsonBody(params));
        if (activity instanceof BaseLifeCycleActivity)
            RetrofitHolder.subscribeUntilDestroy(
                    observable, observer, ((BaseLifeCycleActivity) activity).getLifeCycleSubject());
    }


    /**
     * Plain holder for one product search: fields that are never set keep their Java defaults, so
     * sort and kilometer are 0 and name, latitude, longitude and callback are null.
     */
    public static class SearchParams {
        public String name;
        public float kilometer;
        public String latitude;
        public String longitude;
        public int sort;
        public Consumer<PageInfoResult<ProductResult>> callback;
    }

    public void setLocation(LatLonPoint latLonPoint) {
        location = latLonPoint;
    }
}
