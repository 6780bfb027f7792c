/*
 * Shared boxed Integer constants holding the values zero through three.
 */
package com.tellador.customer.app.constant;

/**
 * 状态码
 */
public interface StatusCodes {
  public static final Integer ZERO = 0;
  public static final Integer ONE = 1;
  public static final Integer TWO = 2;
  public static final Integer THREE = 3;
}
