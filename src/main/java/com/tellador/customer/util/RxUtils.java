/*
 * Static RxJava helpers that dispose a subscription only while it is still live, and run a
 * Runnable on the Android main thread after a delay.
 */
package com.tellador.customer.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    public static void disposeSafely(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static Disposable scheduleDelayed(long ms, Runnable runnable) {
        // The runnable runs on the main thread ms milliseconds later; disposing the returned
        // Disposable first cancels it, and anything thrown is printed.
        return Flowable.just(1).delay(ms, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((value) -> {
                    runnable.run();
                }, Throwable::printStackTrace);
    }
}
