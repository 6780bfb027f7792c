/*
 * Publishes the activity's PAUSE, STOP and DESTROY moments on one PublishSubject that requests
 * listen to. A PublishSubject does not replay, so a request that subscribes after an event never
 * sees it. After DESTROY the subject completes and takes no further events.
 */
package com.tellador.customer.view.activity.base;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * Activity whose requests end with it: each request is handed {@link #getLifeCycleSubject()},
 * which emits PAUSE, STOP and DESTROY as the activity reaches them (as BaseLifeCycleFragment does).
 * It is Java so that its getter also implements BaseView's getLifeCycleSubject() in Kotlin
 * subclasses, which a Kotlin property can't.
 */
public class BaseLifeCycleActivity extends AppCompatActivity {
    /**
     * One subject per activity instance; it is final, so every caller receives the same stream.
     */
    private final PublishSubject<LifeCycleEvent> lifeCycleSubject = PublishSubject.create();

    public BaseLifeCycleActivity() {
    }

    public BaseLifeCycleActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public PublishSubject<LifeCycleEvent> getLifeCycleSubject() {
        return lifeCycleSubject;
    }

    @Override
    protected void onPause() {
        // Sent before the superclass runs, so listeners hear of the pause first; onStop follows
        // the same order.
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifeCycleSubject.onNext(LifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DESTROY goes out after the superclass teardown, then onComplete ends the stream and
        // releases subscribers. Any onNext on a completed subject is ignored.
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY);
        lifeCycleSubject.onComplete();
    }
}
