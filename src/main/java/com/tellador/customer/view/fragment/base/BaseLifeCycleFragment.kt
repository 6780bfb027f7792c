package com.tellador.customer.view.fragment.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.tellador.customer.model.net.LifeCycleEvent
import io.reactivex.subjects.PublishSubject

/**
 * 具有生命周期回调能力的fragment
 */
open class BaseLifeCycleFragment : Fragment {
    /**
     * 生命周期事件  订阅用该subject
     */
    // Its JVM getter is named lifeCycleSubject(), so that Kotlin subclasses can implement
    // BaseView's getLifeCycleSubject() with a function of their own.
    @get:JvmName("lifeCycleSubject")
    val lifeCycleSubject: PublishSubject<LifeCycleEvent> = PublishSubject.create()

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * DESTROY is emitted and the subject completed only after super.onDestroy(), so subscribers
     * see it last; nothing emitted after onComplete reaches them.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY)
        lifeCycleSubject.onComplete()
    }

    /**
     * PAUSE and STOP are emitted before the super call, while the fragment is still in its earlier
     * state.
     */
    override fun onPause() {
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifeCycleSubject.onNext(LifeCycleEvent.STOP)
        super.onStop()
    }

}
