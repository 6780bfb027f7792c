/*
 * Holds a single immutable integer id supplied at construction.
 */
package com.tellador.customer.model.entity.eventbus

class UpdateLocalVideoByIdEvent(val id: Int)
