/*
 * Event object whose only data is the int subCategoryId field.
 */
package com.tellador.customer.model.entity.eventbus;

public class FlushHotClassicEvent {
    public int subCategoryId;
}
