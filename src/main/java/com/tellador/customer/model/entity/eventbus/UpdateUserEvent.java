/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.tellador.customer.model.entity.eventbus;

public class UpdateUserEvent {

}
