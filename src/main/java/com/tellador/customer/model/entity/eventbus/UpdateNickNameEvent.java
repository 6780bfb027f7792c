/*
 * Empty event type; it carries no data, only its class matters.
 */
package com.tellador.customer.model.entity.eventbus;

public class UpdateNickNameEvent {

}
