/*
 * Empty event type with no fields, so only its class matters.
 */
package com.tellador.customer.model.entity.eventbus;

public class UserLoginEvent {
}
