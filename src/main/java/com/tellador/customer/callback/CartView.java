/*
 * Extends BaseView with cart callbacks: two take lists, of ShoppingCartResult and
 * AddressListResult records, and four take no arguments, among them refreshCart and onCartCleared.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface CartView extends BaseView {
    void showCartCount();
    void showEmptyCart();
    void showCartItems(List<ShoppingCartResult> records);
    void showAddressList(List<AddressListResult> records);
    void refreshCart();
    void onCartCleared();
}
