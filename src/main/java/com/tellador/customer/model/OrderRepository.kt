/*
 * Singleton entry point for order actions. Most actions are forwarded to OrderModel, while
 * urgeOrder goes to the API itself through RetrofitHolder. Every action that takes a Lifecycle
 * gets its own PublishSubject from subjectOf, and that subject emits DESTROY when the lifecycle is
 * destroyed, so the request's subscription can stop then.
 */
package com.tellador.customer.model

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.model.net.LifeCycleEvent
import com.tellador.customer.model.net.RetrofitHolder
import io.reactivex.subjects.PublishSubject

/**
 * The order actions of the order search screens, on OrderModel's requests; each request ends
 * when the given lifecycle is destroyed.
 */
class OrderRepository private constructor() {
    /**
     * Fetched once, when the lazy singleton is built, and reused for every call.
     */
    private val orders = OrderModel.getInstance()

    fun cancelOrder(id: Int, callback: HttpResultObserver<EmptyResult>, lifecycle: Lifecycle) =
        orders.cancelOrder(id, callback, subjectOf(lifecycle))

    fun confirmReceipt(id: Int, callback: HttpResultObserver<EmptyResult>, lifecycle: Lifecycle) =
        orders.finishOrder(id, callback, subjectOf(lifecycle))

    /**
     * Unlike the other actions, this one builds its body here, from a params map holding only id.
     * For example, id 42 gives a body with id set to 42.
     */
    fun urgeOrder(id: Int, callback: HttpResultObserver<EmptyResult>, lifecycle: Lifecycle) =
        RetrofitHolder.subscribeUntilDestroy(
            RetrofitHolder.getApiService().urgeOrder(CallbackFactory.createJsonBody(
                CallbackFactory.ParamsBuilder().add("id", id).build())), callback, subjectOf(lifecycle)
        )

    fun deleteOrder(id: Int, callback: HttpResultObserver<EmptyResult>, lifecycle: Lifecycle) =
        orders.deleteOrder(id, callback, subjectOf(lifecycle))

    fun updateSubscribe(id: Int, time: Long, callback: HttpResultObserver<EmptyResult>, lifecycle: Lifecycle) =
        orders.changeSubscribeTime(id, time, callback, subjectOf(lifecycle))

    /**
     * This is not tied to a lifecycle. It takes a Context instead and relays the loaded order to
     * callback.
     */
    fun getOrder(context: Context, id: Int, callback: (OrderListResult) -> Unit) =
        orders.loadOrderDetail(context, id) { callback(it) }

    /** A lifecycle subject that sends DESTROY when the lifecycle is destroyed. */
    private fun subjectOf(lifecycle: Lifecycle): PublishSubject<LifeCycleEvent> {
        // A new subject is made on every call, so one action's destroy signal never reaches
        // another action's request.
        val subject = PublishSubject.create<LifeCycleEvent>()
        // The observer stays attached to the lifecycle, and only ON_DESTROY produces an event. All
        // other events are ignored.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subject.onNext(LifeCycleEvent.DESTROY)
        })
        return subject
    }

    companion object {
        /**
         * Created on the first getInstance call and shared after that.
         */
        private val shared by lazy { OrderRepository() }

        @JvmStatic
        fun getInstance() = shared
    }
}
