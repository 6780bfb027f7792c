/*
 * Declares one method that hands out an RxJava PublishSubject of LifeCycleEvent values.
 */
package com.tellador.customer;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface LifecycleSubjectProvider {
    public PublishSubject<LifeCycleEvent> lifecycleSubject();
}
