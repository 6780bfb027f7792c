/*
 * Java-facing chain that sets up one request. Each method hands its value to a private
 * RequestBuilder and returns this, so calls can be chained, and execute then starts the request
 * with whatever was set. Every instance owns its own builder, so one chain describes exactly one
 * request.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.net.ApiService;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

/**
 * One request as the repositories write it: context, params, result callback and the API call,
 * then execute. It runs on RequestBuilder.
 */
public class HttpResultCallback<T> {
    private final RequestBuilder<T> builder = new RequestBuilder<>();

    public HttpResultCallback<T> withContext(Context context) {
        builder.withContext(context);
        return this;
    }

    public HttpResultCallback<T> addParam(String name, Object value) {
        builder.addParam(name, value);
        return this;
    }

    public HttpResultCallback<T> onResult(Consumer<T> callback) {
        builder.onSuccess(callback);
        return this;
    }

    /** The call with the params as its JSON body. */
    public HttpResultCallback<T> apiWithArg(Function2<ApiService, RequestBody, Observable<HttpResult<T>>> api) {
        builder.paramCall(api);
        return this;
    }

    /**
     * The function receives only the service, so params added with addParam have no way to reach
     * the call through this form.
     */
    public HttpResultCallback<T> apiNoArg(Function1<ApiService, Observable<HttpResult<T>>> api) {
        builder.noArgCall(api);
        return this;
    }

    public void execute() {
        // Runs the builder with the settings made so far. Nothing here checks that an API call was
        // given first.
        builder.execute();
    }
}
