/*
 * Loads a paged, filtered product list for a ProductListView and fills in each product's cart
 * quantity. Filter state (categoryId, price, filterKey and filterValue, page) is set through
 * setters. setFilter marks filterSet, and after that setPrice and setPage reload whenever
 * categoryId is positive. loadProducts allows one request at a time through the loading flag. It
 * copies cart counts from the cart repository's cached items before showing or appending the page.
 * loadCart refreshes that cache, and addToCart goes through the repository using the host
 * activity.
 */
package com.tellador.customer.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.tellador.customer.callback.ProductListView;
import com.tellador.customer.model.ProductModel;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.ToastUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductListPresenter extends BasePresenter<ProductListView> {
    private int categoryId;
    private int page = 1;
    private int pageType = 1;
    private int pageSize = 20;
    /**
     * Set by setFilter and never cleared. Until then, setPrice and setPage only store their values
     * without loading.
     */
    private boolean filterSet;
    /**
     * Sent with every product request and stays 0.0 until setPrice is called.
     */
    private double price;
    private String filterKey;
    private String filterValue;
    private boolean hasNextPage;
    /**
     * Set before a product request and cleared in each of its callbacks. It is also cleared in
     * detachView, so the flag is not left set if a request is still out when the view detaches.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private ProductModel productRepo = ProductModel.getInstance();
    private ShoppingCartModel cartRepo = ShoppingCartModel.getInstance();

    public ProductListPresenter(ProductListView view) {
        super(view);
    }

    /**
     * 加载产品列表数据
     */
    private void loadProducts() {
        // A call made while a request is in flight is dropped, not queued. The filter values it
        // stored are only sent by a later load.
        if (loading.get()) {
            return;
        }
        loading.compareAndSet(false, true);
        productRepo.getProductList(categoryId, price, filterKey, filterValue, page, pageType, pageSize, new HttpResultObserver<PageInfoResult<ProductListResult>>() {

            @Override
            public void onFailure(Integer code, String msg) {
                loading.compareAndSet(true, false);
                ToastUtil.e(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                loading.compareAndSet(true, false);
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, PageInfoResult<ProductListResult> entity) {
                loading.compareAndSet(true, false);
                // Recorded before the view check, so hasNextPage stays current even when no view
                // is attached.
                hasNextPage = entity.isHasNextPage();
                if (view != null) {
                    final List<ProductListResult> products = entity.getList();
                    if (products != null) {
                        // Example: products 5 and 7 arrive, and the cart holds product 7 with
                        // number 3. Product 7 gets a cart count of 3, and product 5 keeps whatever
                        // count it arrived with. The break means only the first matching cart
                        // entry is used.
                        final List<ShoppingCartResult> cartItems = cartRepo.getCartItems();
                        if (CollectionUtils.isNotEmptyCollection(cartItems)) {
                            for (ProductListResult product : products) {
                                for (ShoppingCartResult cartItem : cartItems) {
                                    if (cartItem.getProductId() == product.getId()) {
                                        product.setCartCount(cartItem.getNumber());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The replace-or-append choice is made on pageType, the same value sent to
                    // getProductList, not on page.
                    if (pageType == 1) {
                        view.showProducts(entity.getList(), hasNextPage);
                    } else {
                        view.appendProducts(entity.getList(), hasNextPage);
                    }
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 设置产品分类
     *
     * @param category 分类ID
     */
    public void setCategoryId(int category) {
        this.categoryId = category;
    }

    /**
     * 处理添加到购物车
     */
    private void onAddToCart(AddShoppingCartResult result) {
        // Runs from the addToCart callback; the result is passed in, and the view is told to call
        // showProductEmpty.
        if (view != null) {
            view.showProductEmpty();
        }
    }

    /**
     * 释放loading
     */
    @Override
    public void detachView() {
        super.detachView();
        // Cleared after super.detachView so that a new load is not blocked by an earlier request.
        loading.compareAndSet(true, false);
    }

    /**
     * 添加产品到购物车
     *
     * @param productId 产品ID
     * @param goodId    商品ID
     */
    public void addToCart(int productId, int goodId) {
        // activityRef is the activity reference this class uses. If no activity is obtained, the
        // add is skipped with no request and no view call.
        AppCompatActivity activity = SafeUtils.callOrDefault(activityRef::get, null);
        if (activity != null) {
            cartRepo.addToCart(activity, productId, goodId, result -> {
                onAddToCart(result);
            });
        }
    }

    /**
     * 加载购物车列表
     */
    public void loadCart() {
        cartRepo.getCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {

            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.e(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<ShoppingCartListResult> entity) {
                if (view != null) {
                    // The response is stored in the repository, and the view gets the items read
                    // back from it. loadProducts reads the same items for its cart counts.
                    cartRepo.setCartItems(entity);
                    view.showCartItems(cartRepo.getCartItems());
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 获取购物车中的产品
     *
     * @return 购物车产品
     */
    public List<ShoppingCartResult> getCartItems() {
        // Returns the repository's cached cart items, which loadCart updates.
        return cartRepo.getCartItems();
    }

    /**
     * 设置价格
     *
     * @param price 售价
     */
    public void setPrice(double price) {
        this.price = price;
        // Example: with categoryId 3 and setFilter already called, setPrice(9.9) reloads at once.
        // With categoryId 0, it only stores the price.
        if (this.categoryId > 0 && filterSet) {
            loadProducts();
        }
    }

    /**
     * 设置排序条件
     *
     * @param filterKey   排序字段
     * @param filterValue 排序值
     */
    public void setFilter(String filterKey, String filterValue) {
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        // setFilter sets the flag itself, so it reloads whenever categoryId is positive, even on
        // its first call.
        filterSet = true;
        if (this.categoryId > 0) {
            loadProducts();
        }
    }

    /**
     * 加载分页的第n页数据
     *
     * @param page 页码
     */
    public void setPage(int page) {
        // The page number is stored as given, without a range check, and is sent with the next
        // load.
        this.page = page;
        if (categoryId > 0 && filterSet) {
            loadProducts();
        }
    }

}
