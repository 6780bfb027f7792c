/*
 * Backs a shop screen: loads categories, subcategories and a filtered page of products, keeps a
 * flattened copy of the shopping cart, and sends cart updates. The filter setters each store one
 * criterion and call loadProducts once a category is set above zero and setFilter has run;
 * setCategory only needs setFilter. loadCart fills cartItems, which loadProducts reads to copy
 * cart quantities onto listed products, and which checkout, updateCartNumber and getCartCount also
 * use. Subcategory and product requests keep their in-flight observer so a newer call, or
 * detachView, can dispose it.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.GoodsView;
import com.tellador.customer.model.CategoryRepository;
import com.tellador.customer.model.ProductModel;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.CategoryListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ProductListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.entity.res.SubCategoryListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ShopPresenter extends BasePresenter<GoodsView> {
    private CategoryRepository categoryModel;
    private ProductModel productModel;
    private ShoppingCartModel cartModel;
    private int pageSize;
    /**
     * Every ShoppingCartResult from all cart groups in one list; it is rebuilt only by a
     * successful loadCart with a view attached, and edited in place by updateCartNumber.
     */
    private List<ShoppingCartResult> cartItems;
    /**
     * categoryId through sortType hold the current product query; a categoryId of zero or less,
     * which is its default, stops setPrice, setFilter and setSortType from loading.
     */
    private int categoryId;
    private double price;
    private String keyword;
    private String sortOrder;
    private int sortType;
    /**
     * Only setCategory assigns pageNum, setting it to 1 so the next result replaces the list
     * through showGoods instead of being appended.
     */
    private int pageNum;
    /**
     * Set only by setFilter; until then setCategory, setPrice and setSortType store their values
     * without loading.
     */
    private boolean filterReady;
    /**
     * Last has-next flag from loadProducts, stored before the view check.
     */
    private boolean hasNextPage;
    /**
     * Observer of the request still in flight, captured in its onSubscribe; a new call runs
     * disposeCurrent on it before starting, and detachView does the same.
     */
    private HttpResultObserver subCategoryCall;
    private HttpResultObserver productCall;

    public ShopPresenter(GoodsView goodsView) {
        super(goodsView);
        pageSize = 20;
        cartItems = new ArrayList<>();
        categoryModel = CategoryRepository.getInstance();
        productModel = ProductModel.getInstance();
        cartModel = ShoppingCartModel.getInstance();
    }

    public void loadCategories() {
        categoryModel.fetchCategories(new HttpResultObserver<List<CategoryListResult>>() {
            @Override
            public void onSuccess(String action, List<CategoryListResult> result) {
                if (view != null) {
                    view.showGoodsCategories(result);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void loadCart() {
        cartModel.getCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
            @Override
            public void onSuccess(String action, List<ShoppingCartListResult> result) {
                if (view != null) {
                    // The list is cleared and rebuilt only when a view is attached. For example,
                    // groups holding 2 and 3 items give a five-entry cartItems, so getCartCount
                    // returns 5; it counts entries, not quantities.
                    cartItems.clear();
                    for (ShoppingCartListResult item : result) {
                        cartItems.addAll(item.getShoppingCarts());
                    }
                    view.showCartItems(cartItems);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public int getCartCount() {
        return cartItems.size();
    }

    public void loadSubCategories(int cat) {
        // Any earlier subcategory request is disposed and forgotten before the new one starts.
        if (subCategoryCall != null) {
            subCategoryCall.disposeCurrent();
            subCategoryCall = null;
        }
        categoryModel.fetchSubCategories(cat, new HttpResultObserver<List<SubCategoryListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The observer stores itself once subscribed, so the next call and detachView can
                // dispose it.
                subCategoryCall = this;
            }

            @Override
            public void onSuccess(String action, List<SubCategoryListResult> result) {
                if (view != null) {
                    view.showSubCategoryGoods(result);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void setCategory(Integer category) {
        pageNum = 1;
        // Unboxes category, so null is not accepted; the page is reset to 1 even when no load
        // follows.
        categoryId = category.intValue();
        if (filterReady) {
            loadProducts();
        }
    }

    public void setPrice(double price) {
        this.price = price;
        // A price change never loads on its own without a category and an earlier setFilter.
        if (categoryId <= 0 || !filterReady) {
            return;
        }
        loadProducts();
    }

    public void setFilter(String keyword, String sort) {
        this.keyword = keyword;
        sortOrder = sort;
        filterReady = true;
        // filterReady was just set to true, so only a categoryId of zero or less can stop the load
        // here.
        if (categoryId <= 0 || !filterReady) {
            return;
        }
        loadProducts();
    }

    public void setSortType(int sort) {
        sortType = sort;
        if (categoryId <= 0 || !filterReady) {
            return;
        }
        loadProducts();
    }

    public void loadProducts() {
        if (productCall != null) {
            productCall.disposeCurrent();
            productCall = null;
        }
        // All current criteria, plus pageNum and pageSize, go in one request; the view must be
        // attached when it is sent, because its lifecycle subject is read.
        productModel.getProductList(categoryId, price, keyword, sortOrder, sortType, pageNum, pageSize, new HttpResultObserver<PageInfoResult<ProductListResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                productCall = this;
            }

            @Override
            public void onSuccess(String action, PageInfoResult<ProductListResult> result) {
                hasNextPage = result.isHasNextPage();
                if (view != null) {
                    List<ProductListResult> items = result.getList();
                    if (items != null) {
                        // Copy the cart quantity onto each listed product
                        for (ProductListResult productListResult : items) {
                            // For each product, the first cart entry with the same product id
                            // supplies the number; products with no cart entry keep the cartCount
                            // they arrived with. Quantities come from the last loadCart.
                            for (ShoppingCartResult item : cartItems) {
                                if (item.getProductId() == productListResult.getId()) {
                                    productListResult.setCartCount(item.getNumber());
                                    break;
                                }
                            }
                        }
                    }
                    // A pageNum of 1 replaces the shown list; any other value appends to it.
                    if (pageNum == 1) {
                        view.showGoods(result.getList(), hasNextPage);
                    } else {
                        view.appendGoods(result.getList(), hasNextPage);
                    }
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void checkout() {
        // Builds parallel lists with one cart id and one status value of 1 per item in cartItems.
        // For example, cart ids 7 and 9 give cids [7, 9] and cstatus [1, 1], and an empty cart
        // sends two empty lists.
        List<Integer> cids = new ArrayList<>();
        List<Integer> cstatus = new ArrayList<>();
        for (ShoppingCartResult item : cartItems) {
            cids.add(item.getId());
            cstatus.add(1);
        }
        cartModel.updateCartStatus(cids, cstatus, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                if (view != null) {
                    view.showCheckoutSuccess();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
                if (view != null) {
                    view.showGoodsError();
                }
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void updateCartNumber(Integer cartId, Integer quantity) {
        cartModel.updateCartNumber(cartId, quantity, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                if (view != null) {
                    // The local copy is patched only after the server accepts the change: a
                    // positive quantity updates the matching item, zero or less removes it, and a
                    // cartId with no match leaves the list as is but still re-shows it.
                    for (ShoppingCartResult item : cartItems) {
                        if (item.getId() == cartId.intValue()) {
                            if (quantity.intValue() > 0) {
                                item.setNumber(quantity);
                            } else {
                                cartItems.remove(item);
                            }
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // touching the modified ArrayList, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    view.showCartItems(cartItems);
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Callback passed to cartModel.addToCart, answering a successful add with showGoodsEmpty on
     * the view.
     */
    private void onCartAdded(AddShoppingCartResult result) {
        if (view == null) {
            return;
        }
        view.showGoodsEmpty();
    }

    public void addToCart(int productId, int goodId) {
        // Uses activityRef from BasePresenter; the callback only runs the view update while a view
        // is attached.
        cartModel.addToCart(activityRef.get(), productId, goodId, result -> onCartAdded(result));
    }

    public void clearCart() {
        cartModel.clearCart(new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                // Only the view is told on success; cartItems keeps its entries until the next
                // loadCart.
                if (view != null) {
                    view.showGoodsRefreshed();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSessionExpired(Integer errorCode, String message) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }
        }, view.getLifeCycleSubject());
    }

    @Override
    public void detachView() {
        // After the base class detaches, any tracked subcategory or product request is disposed as
        // well.
        super.detachView();
        if (subCategoryCall != null) {
            subCategoryCall.disposeCurrent();
        }
        if (productCall != null) {
            productCall.disposeCurrent();
        }
    }
}
