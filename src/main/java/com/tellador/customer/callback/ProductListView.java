/*
 * Extends BaseView with product callbacks: showProducts and appendProducts take ProductListResult
 * records with a hasNextPage flag, showCartItems takes cart records, and showProductEmpty takes
 * nothing.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface ProductListView extends BaseView {
    void showProductEmpty();
    void showProducts(List<ProductListResult> records, boolean hasNextPage);
    void appendProducts(List<ProductListResult> records, boolean hasNextPage);
    void showCartItems(List<ShoppingCartResult> result);
}
