/*
 * Collects the pieces of one network request in a fluent chain and then subscribes it. withContext
 * must run first, because it fetches the ApiService that the call methods use and stores the
 * Context that the callback methods hand to CallbackFactory. Every addParam must come before
 * serviceCall, which encodes the body from the parameters present at that moment. A callback
 * method then sets the observer, and execute or subscribe starts the request only when observable,
 * callback and context are all set.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.model.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.RequestBody;

public class RequestBuilder<T> {
    private Context context;
    private HttpResultObserver<T> callback;
    private Object arg;
    private Observable<HttpResult<T>> observable;
    /**
     * Created lazily by addParam, so it stays null until the first parameter is added.
     */
    private CallbackFactory.ParamsBuilder params;
    private ApiService service;

    RequestBuilder<T> addParam(String name, Object value) {
        if (params == null) {
            params = new CallbackFactory.ParamsBuilder();
        }
        params.add(name, value);
        return this;
    }

    /**
     * Returns without sending anything when any of the three parts is missing; the lifecycle
     * subject is looked up from the context only at this point.
     */
    void execute() {
        if (observable == null || callback == null || context == null) return;
        RetrofitHolder.subscribeUntilDestroy(
                observable,
                callback,
                CallbackFactory.getLifeCycleSubject(context)
        );
    }

    /**
     * Like execute, but returns the observer as the handle for cancelling, or an already disposed
     * handle when the request could not be started.
     */
    Disposable subscribe() {
        if (observable == null || callback == null || context == null) return DisposableHelper.DISPOSED;
        RetrofitHolder.subscribeUntilDestroy(
                observable,
                callback,
                CallbackFactory.getLifeCycleSubject(context)
        );
        return callback;
    }

    RequestBuilder<T> withContext(Context context) {
        this.context = context;
        service = RetrofitHolder.getApiService();
        return this;
    }

    RequestBuilder<T> noArgCall(Function1<ApiService, Observable<HttpResult<T>>> factory) {
        observable = factory.invoke(service);
        return this;
    }

    /**
     * The body is encoded here, so parameters added after this call are not sent.
     */
    RequestBuilder<T> serviceCall(Function2<ApiService, RequestBody, Observable<HttpResult<T>>> factory) {
        RequestBody body = CallbackFactory.createJsonBody(this.params.build());
        observable = factory.invoke(service, body);
        return this;
    }

    <A> RequestBuilder<T> serviceWithArg(Function2<ApiService, A, ? extends Observable<? extends HttpResult<? extends T>>> factory) {
        // The unchecked casts let a factory that returns a subtype of HttpResult<T> be stored, and
        // pass the value stored by withArg as A.
        this.observable = (Observable<HttpResult<T>>) (Observable) factory.invoke(service, (A) this.arg);
        return this;
    }

    /**
     * Same as onSuccessWithFinally with a null finally step.
     */
    RequestBuilder<T> onSuccess(Consumer<T> successCallback) {
        this.callback = CallbackFactory.createCallbackWithRunnable(context, successCallback, null);
        return this;
    }

    RequestBuilder<T> onSuccessOrError(Consumer<T> successCallback, Function2<Integer, String, Unit> errorCallback) {
        this.callback = CallbackFactory.createCallbackWithError(context, successCallback, errorCallback);
        return this;
    }

    RequestBuilder<T> onSuccessWithFinally(Consumer<T> successCallback, Runnable finally_) {
        this.callback = CallbackFactory.createCallbackWithRunnable(context, successCallback, finally_);
        return this;
    }

    RequestBuilder<T> subscribeWithHandlers(Function2<String, T, Unit> successCallback, Function2<Integer, String, Unit> errorCallback) {
        this.callback = CallbackFactory.createCallbackWithHandlers(context, successCallback, errorCallback);
        return this;
    }

    <A> ArgCall<T, A> withArg(A arg) {
        // Stores the argument and returns an ArgCall, whose argCall hands it on to serviceWithArg.
        this.arg = arg;
        return new ArgCall<>(this);
    }

    /**
     * Same as serviceCall, under the name VideoModel uses.
     */
    RequestBuilder<T> paramCall(Function2<ApiService, RequestBody, Observable<HttpResult<T>>> factory) {
        return serviceCall(factory);
    }

    /**
     * The step after withArg, which knows the argument's type for the call that sends it.
     */
    public static class ArgCall<T, A> {
        private final RequestBuilder<T> builder;

        ArgCall(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        RequestBuilder<T> argCall(Function2<ApiService, A, ? extends Observable<? extends HttpResult<? extends T>>> factory) {
            return builder.serviceWithArg(factory);
        }
    }
}
