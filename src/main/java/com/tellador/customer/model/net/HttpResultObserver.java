/*
 * Base RxJava observer for requests whose body is an HttpResult. It routes each result by status
 * to onSuccess, onSessionExpired or onFailure, and maps errors through ExceptionHandler to
 * onFailure. It tracks the upstream Disposable in two places. disposable is cleared by onNext,
 * onComplete and onError, so disposeCurrent only cancels a live request. pendingDisposable backs
 * dispose and isDisposed, and onNext disposes it after handling, which cancels the upstream after
 * the first result.
 */
package com.tellador.customer.model.net;

import android.util.Log;

import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.persist.PersistKeys;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class HttpResultObserver<T> implements Observer<HttpResult<T>>, Disposable {

    private Disposable disposable;
    final AtomicReference<Disposable> pendingDisposable = new AtomicReference<>();

    /**
     * Dispose current request
     */
    public void disposeCurrent() {
        Disposable disposable = getDisposable();
        // Does nothing before onSubscribe, or after onNext, onComplete or onError, because each of
        // those leaves disposable null.
        if (disposable == null || disposable.isDisposed()) return;
        com.ixsatix.bclient.stores.enhance.DisposableHelper.INSTANCE.dispose(disposable);
    }

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onNext(HttpResult<T> result) {
        disposable = null;
        Log.e("status",result.getStatus()+"");
        Log.e("message",result.getMessage()+"");

        if (result.getStatus().equals(AppConfigs.StatusCodes.ZERO)) {
            onSuccess(result.getMessage(), result.getData());
        } else if (result.getStatus().equals(AppConfigs.StatusCodes.TWO) || result.getStatus().equals(AppConfigs.StatusCodes.THREE)) {
            // The callback runs before the stored token is cleared. Once the token is empty, the
            // header interceptor in RetrofitHolder stops sending it.
            onSessionExpired(result.getStatus(), result.getMessage());
            PersistKeys.INSTANCE.setToken("");
        } else {
            onFailure(result.getStatus(), result.getMessage());
        }
        DisposableHelper.dispose(pendingDisposable);
    }

    public abstract void onSuccess(String message, T data);

    public abstract void onFailure(Integer status, String message);

    public abstract void onSessionExpired(Integer status, String message);

    @Override
    public void dispose() {
        DisposableHelper.dispose(pendingDisposable);
    }

    @Override
    public boolean isDisposed() {
        return pendingDisposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        disposable = null;
    }

    @Override
    public void onError(Throwable e) {
        disposable = null;
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.toResponseThrowable(e);
            onFailure(responseThrowable.code, responseThrowable.message);
        } else {
            // Throwables that are not Exceptions, such as Errors, skip the mapping: code is 1000
            // and the message field stays null.
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, 1000);
            onFailure(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // setOnce keeps only the first Disposable; if one is already set, the new one is disposed
        // instead.
        DisposableHelper.setOnce(pendingDisposable, d);
    }



}
