package com.tellador.customer.model.entity.res;

public class EmptyResult {
    /**
     * A shared instance for responses without a body, so callers need not allocate one.
     */
    public final static EmptyResult DEFAULT = new EmptyResult();
}
