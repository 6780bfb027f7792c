/*
 * A memberless class whose instances carry no data beyond their type.
 */
package com.tellador.customer.model.entity.res;

public class EmptyBody {
}
