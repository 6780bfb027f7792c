/*
 * Holds one mutable record id, which defaults to 0.
 */
package com.tellador.customer.model.entity.eventbus

class DeleteFocusEvent(var recordId: Int = 0)
