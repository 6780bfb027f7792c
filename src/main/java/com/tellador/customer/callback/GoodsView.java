/*
 * Extends BaseView with goods callbacks: product lists, category and sub-category lists, cart
 * items, and four no-argument signals for checkout success, error, empty and refresh.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;

import java.util.List;

public interface GoodsView extends BaseView {
    void showCheckoutSuccess();
    void showGoodsError();
    void showGoodsEmpty();
    /**
     * showGoods and appendGoods both take ProductListResult records together with a hasNextPage
     * flag.
     */
    void showGoods(List<ProductListResult> records, boolean hasNextPage);
    void appendGoods(List<ProductListResult> records, boolean hasNextPage);
    void showGoodsCategories(List<CategoryListResult> records);
    void showSubCategoryGoods(List<SubCategoryListResult> categoryList);
    void showCartItems(List<ShoppingCartResult> result);
    void showGoodsRefreshed();
}
