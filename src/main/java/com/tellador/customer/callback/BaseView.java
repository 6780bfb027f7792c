/*
 * Common view contract: onRequestFailed, which OrderPresenter calls on session expiry, and a
 * LifeCycleEvent subject that is passed along with each request.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface BaseView {
    void onRequestFailed();

    PublishSubject<LifeCycleEvent> getLifeCycleSubject();
}
