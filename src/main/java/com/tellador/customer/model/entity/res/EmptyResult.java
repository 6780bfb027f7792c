/*
 * A memberless result type; DEFAULT gives one shared instance to reuse.
 */
package com.tellador.customer.model.entity.res;

public class EmptyResult {
    public final static EmptyResult DEFAULT = new EmptyResult();
}
