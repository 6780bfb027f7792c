/*
 * Kotlin-facing chain for one request. Each step records a setting on a private RequestBuilder and
 * returns this builder, and buildAndDisposable subscribes and hands back the Disposable so the
 * caller can cancel. The call is given in one of three ways: with the params as its body
 * (observableP, requestWithBody), with no params (request, withService), or with a typed argument
 * through withArg. withArg's ArgBuild steps lead back to the outer builder. Callbacks are set with
 * onResult, onResultWithMessage or onSuccessAndError.
 */
package com.tellador.customer.model

import android.content.Context
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

/**
 * One request as VideoSameIndustryModel and NewActivityHttpModel write it: the context, the body's
 * params or an argument, the API call and the callbacks, then buildAndDisposable. It runs on
 * RequestBuilder.
 */
class RetrofitQuickBuild<T> {
    private val builder = RequestBuilder<T>()

    fun withContext(ctx: Context) = apply { builder.withContext(ctx) }

    fun addParam(name: String, value: Any?) = apply { builder.addParam(name, value) }

    /**
     * Returns an ArgBuild rather than this, so the argument's type A is fixed before the call is
     * given. withArgService then leads back to this builder.
     */
    fun <A> withArg(arg: A) = ArgBuild(builder.withArg(arg))

    /** The call with the params as its JSON body. */
    fun observableP(call: ApiService.(RequestBody) -> Observable<HttpResult<T>>) =
        apply { builder.paramCall { api, body -> api.call(body) } }

    /** The call with an empty JSON body. */
    fun withService(call: ApiService.(RequestBody) -> Observable<HttpResult<T>>) =
        apply { builder.noArgCall { api -> api.call(CallbackFactory.createJsonBody("{}")) } }

    /**
     * Fills the same no-params slot as withService, but the function is called with the service
     * alone, without an empty body.
     */
    fun request(call: (ApiService) -> Observable<HttpResult<T>>) = apply { builder.noArgCall(call) }

    fun requestWithBody(call: (ApiService, RequestBody) -> Observable<HttpResult<T>>) =
        apply { builder.paramCall(call) }

    /**
     * The error code is dropped before failed runs, so only the message reaches it.
     */
    fun onResult(success: (T) -> Unit, failed: (String) -> Unit) =
        apply { builder.onSuccessOrError({ success(it) }) { _, msg -> failed(msg) } }

    /**
     * The success handler gets the server's message together with the data.
     */
    fun onResultWithMessage(success: (String, T) -> Unit, failed: (String) -> Unit) =
        apply { builder.subscribeWithHandlers({ msg, data -> success(msg, data) }) { _, msg -> failed(msg) } }

    /**
     * Unlike onResult, this keeps the error code. For example, a failure with code 500 and message
     * "x" reaches error as (500, "x").
     */
    fun onSuccessAndError(success: (T) -> Unit, error: (Int, String) -> Unit) =
        apply { builder.onSuccessOrError({ success(it) }) { code, msg -> error(code, msg) } }

    /**
     * Subscribes using everything set so far. The returned Disposable is the only handle to the
     * running request.
     */
    fun buildAndDisposable(): Disposable = builder.subscribe()

    /** The steps after withArg, which know the argument's type. */
    inner class ArgBuild<A>(private val step: RequestBuilder.ArgCall<T, A>) {
        // Sets the outer builder's callbacks but returns this ArgBuild, so withArgService can
        // still follow in the chain.
        fun onResult(success: (T) -> Unit, failed: (String) -> Unit) =
            apply { this@RetrofitQuickBuild.onResult(success, failed) }

        // Registers the call on the ArgCall step, which supplies the argument given to withArg,
        // and then returns the outer builder.
        fun withArgService(call: ApiService.(A) -> Observable<HttpResult<T>>): RetrofitQuickBuild<T> {
            step.argCall { api, arg -> api.call(arg) }
            return this@RetrofitQuickBuild
        }

        // Plain two-argument form of withArgService, turning call(api, arg) into the receiver
        // form.
        fun requestWithArg(call: (ApiService, A) -> Observable<HttpResult<T>>) = withArgService { call(this, it) }
    }
}
