package com.tellador.customer.model.entity.res;

/**
 * Placeholder type for responses whose data carries nothing.
 */
public class EmptyResult {
}
