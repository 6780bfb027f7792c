/*
 * Drives a category screen: it loads the top-level category list, loads subcategories for a chosen
 * category id, and clears the cart by marking every cached cart item with status 1. Each request
 * takes an HttpResultObserver plus the view's lifecycle subject. Failures show a toast, expired
 * sessions call onRequestFailed, and successes hand the list or an empty state to the
 * CategoryView. The cart ids come from the shared ShoppingCartModel cache, so clearCart acts on
 * whatever that cache held at call time.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.CategoryView;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.CategoryRepository;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    private CategoryRepository categoryRepository;
    /**
     * Shared singleton whose cached cart items supply the ids for clearCart.
     */
    private ShoppingCartModel cartRepository;

    public CategoryPresenter(CategoryView view) {
        super(view);
        this.categoryRepository = CategoryRepository.getInstance();
        this.cartRepository = ShoppingCartModel.getInstance();
    }

    public void loadCategories() {
        categoryRepository.fetchCategories(new HttpResultObserver<List<CategoryListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<CategoryListResult> result) {
                if (view != null) {
                    view.showCategories(result);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * categoryId is passed through unchanged; the presenter keeps no copy of the result, which
     * goes straight to showSubCategories.
     */
    public void loadSubCategories(int categoryId) {
        categoryRepository.fetchSubCategories(categoryId, new HttpResultObserver<List<SubCategoryListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<SubCategoryListResult> result) {
                if (view != null) {
                    view.showSubCategories(result);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Builds two parallel lists, one id and one status 1 per cached cart item, so index i of
     * statusIds applies to index i of cartIds; e.g. items 5 and 9 give [5, 9] and [1, 1]. An empty
     * cache sends two empty lists.
     */
    public void clearCart() {
        List<Integer> cartIds = new ArrayList<>();
        List<Integer> statusIds = new ArrayList<>();
        for (ShoppingCartResult cartItem : cartRepository.getCartItems()) {
            cartIds.add(cartItem.getId());
            statusIds.add(1);
        }
        cartRepository.updateCartStatus(cartIds, statusIds, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
                // On failure the category loading indicator is hidden after the toast.
                view.hideCategoryLoading();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if (view != null) {
                    // Success switches the view to its empty state.
                    view.showCategoryEmpty();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
