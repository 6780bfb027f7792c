package com.tellador.customer.view.activity.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.tellador.customer.model.net.LifeCycleEvent
import io.reactivex.subjects.PublishSubject

/**
 * Activity whose requests end with it: each request is handed [lifeCycleSubject], which emits
 * PAUSE, STOP and DESTROY as the activity reaches them (as BaseLifeCycleFragment does).
 */
open class BaseLifeCycleActivity : AppCompatActivity {
    val lifeCycleSubject: PublishSubject<LifeCycleEvent> = PublishSubject.create()

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onPause() {
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifeCycleSubject.onNext(LifeCycleEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY)
        lifeCycleSubject.onComplete()
    }
}
