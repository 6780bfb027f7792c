/*
 * Declares an empty marker class with no fields or behavior.
 */
package com.tellador.customer.model.entity.eventbus

class UpdateMessageReadCount
