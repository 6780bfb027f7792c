/*
 * Fieldless event class; receivers can tell it apart only by type.
 */
package com.tellador.customer.model.entity.eventbus;

public class UpdateUserHeadEvent {

}
