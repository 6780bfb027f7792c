/*
 * Adds nothing to BaseView, so implementers supply only its failure and lifecycle methods.
 */
package com.tellador.customer.callback;

public interface EmptyView extends BaseView {
}
