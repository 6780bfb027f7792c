/*
 * Wraps the default EventBus so callers can register and unregister without tracking whether they
 * already did, and posts the login event.
 */
package com.tellador.customer.util;

import com.tellador.customer.model.entity.eventbus.UserLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's calls on the default EventBus. Registering twice or unregistering an object that is
 * not registered does nothing.
 */
public final class EventBusUtils {
    private EventBusUtils() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // The check keeps a second register from throwing, which EventBus does for a subscriber it
        // already holds.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postLoginEvent() {
        // A new UserLoginEvent is made on each call and delivered on the default bus to every
        // subscriber of that type.
        post(new UserLoginEvent());
    }
}
