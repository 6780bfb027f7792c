/*
 * Runs callbacks on RxJava schedulers and swallows their errors by printing stack traces.
 * runOnBackground ties work to a Lifecycle: an observer disposes the subscription on destroy. That
 * observer is removed again on the main thread once the work ends, or once it emits while the
 * owner is still alive.
 */
package com.tellador.customer.util

import androidx.lifecycle.Lifecycle
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

object ThreadUtils {

    /**
     * The action runs inside map on an IO thread and its exception is caught there, so the stream
     * always completes normally.
     */
    fun runOnIo(action: (() -> Unit)?): Disposable = Flowable.just(1)
        .map {
            try {
                action?.invoke()
            }catch (th:Throwable){
                th.printStackTrace()
            }
            it
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())

    /**
     * Only subscription happens on the computation scheduler; the action itself runs in onNext
     * after observeOn, so it executes on the main thread.
     */
    fun runOnComputation(action:(()->Unit)?): Disposable =  Flowable.just(1)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            try {
                action?.invoke()
            }catch (th:Throwable){
                th.printStackTrace()
            }
        }, ErrorLogConsumer)

    /**
     * 在后台执行action，lifecycle销毁时取消订阅
     */
    fun runOnBackground(lifecycle:Lifecycle,action:(()->Unit)?){
        var disposable:Disposable? = null
        // The lambda reads the var when destroy fires, so it sees the disposable assigned below.
        val lifecycleObserver= OnDestroyLifeObserver { DisposableHelper.dispose(disposable) }
        disposable=Flowable.just(lifecycle)
            .map{action?.invoke();it}
            //结束后移除生命周期观察者
            .doFinally {
               runOnComputation { lifecycle.removeObserver(lifecycleObserver) }
            }
            //lifecycle未销毁时移除生命周期观察者
            .doOnEach {
                // onComplete and onError notifications carry no value and are skipped here.
                if(it.value!=null){
                    if(it.value?.currentState != Lifecycle.State.DESTROYED ){
                        runOnComputation { it.value?.removeObserver(lifecycleObserver) }
                    }
                }
            }
            //lifecycle已销毁时结束
            .compose(DestroyFilterTransformer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Functions.emptyConsumer(),Functions.emptyConsumer())
        // When called on the main thread, this runs before any removal that runOnComputation posts
        // to the main thread.
        lifecycle.addObserver(lifecycleObserver)
    }


    private val DestroyFilterTransformer = object :FlowableTransformer<Lifecycle, Lifecycle>{
        override fun apply(upstream: Flowable<Lifecycle>): Publisher<Lifecycle> {
            return upstream.takeUntil(DestroyedStatePredicate)
        }
        private val DestroyedStatePredicate = Predicate<Lifecycle> { t -> t.currentState==Lifecycle.State.DESTROYED }
    }
    private val ErrorLogConsumer = Consumer<Throwable> {
        it.printStackTrace()
    }



}
