/*
 * Lifecycle stages; RetrofitHolder ends a subscription when the chosen stage is emitted.
 */
package com.tellador.customer.model.net;

public enum LifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
