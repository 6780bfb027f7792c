/*
 * Fieldless event class, so receivers can tell it only by type.
 */
package com.tellador.customer.model.entity.eventbus;

public class UpdateShopCartListEvent {

}
