/*
 * Fieldless event class; only its type distinguishes it from others.
 */
package com.tellador.customer.model.entity.eventbus;

public class UserLogoutEvent {
}
