/*
 * Extends BaseView with one callback taking a list of ShoppingCartResult records and one taking no
 * data.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface CartItemsView extends BaseView {
    void showCartItemsList(List<ShoppingCartResult> result);
    void showCartEmpty();
}
