/*
 * Extends BaseView with category callbacks: one takes CategoryListResult records, one takes
 * SubCategoryListResult records, and two take no arguments.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;

import java.util.List;

public interface CategoryView extends BaseView {
    void showCategoryEmpty();
    void hideCategoryLoading();
    void showCategories(List<CategoryListResult> categoryList);
    void showSubCategories(List<SubCategoryListResult> subCategories);
}
