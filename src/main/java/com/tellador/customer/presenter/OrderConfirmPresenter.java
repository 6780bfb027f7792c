/*
 * Supports a CheckoutView by combining four repositories. It covers a paged shop price list
 * filtered by tab, order creation, coupons, the shop address, one shop's cart, and the user's cart
 * items. The price list is the only flow that keeps state: shopId, tabType and page feed
 * loadShopPrices. refresh and setTab reset page to 1 before triggering it, and onSuccess records
 * hasNextPage and either replaces or appends the list. loadCartItems rebuilds cartItems from each
 * response. Every request reads the view's lifecycle subject when it starts, so any call that
 * sends one needs an attached view.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.CheckoutView;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.ShopModel;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.UserRepository;
import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderConfirmPresenter extends BasePresenter<CheckoutView> {
    private ShopModel shopRepo = ShopModel.getInstance();
    private ShoppingCartModel cartRepo = ShoppingCartModel.getInstance();
    private UserRepository couponRepo = UserRepository.getInstance();
    private OrderModel orderRepo = OrderModel.getInstance();
    /**
     * Sent with every price-list request and stays 0 until setShopId is called.
     */
    private long shopId;
    /**
     * Current product tab, starting at 1; setTab reloads only when the value actually changes.
     */
    private int tabType = 1;
    private int page = 1;
    private int pageSize = 10;
    private boolean hasNextPage;
    /**
     * One list instance, cleared and refilled on each successful loadCartItems and handed to the
     * view each time.
     */
    private List<ShoppingCartResult> cartItems = new ArrayList<>();

    public OrderConfirmPresenter(CheckoutView view) {
        super(view);
    }

    @Override
    public void detachView() {
        // Called before super.detachView, so showCheckoutReady reaches the view while it is still
        // attached.
        if (view != null) {
            view.showCheckoutReady();
        }
        super.detachView();
    }

    /**
     * 加载商品价格列表
     */
    private void loadShopPrices() {
        // showCheckoutReady is called on failure, on session expiry and on success, so it fires
        // whichever way the request ends.
        shopRepo.getShopPriceList(page, pageSize, tabType, shopId, new HttpResultObserver<PageInfoResult<ShopPriceListResult>>() {

                    @Override
                    public void onFailure(Integer code, String msg) {
                        view.showCheckoutReady();
                        ToastUtil.e(msg);
                    }

                    @Override
                    public void onSessionExpired(Integer code, String msg) {
                        if (view != null) {
                            view.showCheckoutReady();
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onSuccess(String msg, PageInfoResult<ShopPriceListResult> entity) {
                        if (view != null) {
                            hasNextPage = entity.isHasNextPage();
                            // Page 1 replaces the shown prices; any other page appends to them.
                            if (page == 1) {
                                view.showShopPrices(entity.getList(), entity.isHasNextPage());
                            } else {
                                view.appendShopPrices(entity.getList(), entity.isHasNextPage());
                            }
                            view.showCheckoutReady();
                        }
                    }
                },
                view.getLifeCycleSubject());
    }

    /**
     * 创建订单
     *
     * @param shopId           店铺ID
     * @param addressId        收货地址
     * @param couponId         优惠券
     * @param expressType      配送方式
     * @param pickupOfTimeDate 预约自提日期
     * @param goods            提交商品
     */
    public void createOrder(Integer shopId, Integer addressId, Integer couponId,
                            Integer expressType, Long pickupOfTimeDate, List<Map<String, Object>> goods) {
        // The shopId used in onSuccess is this method's Integer parameter, not the long field,
        // which it shadows. It is copied onto the result before the view sees it.
        orderRepo.createOrder(shopId, addressId, couponId, expressType, pickupOfTimeDate, goods,
                new HttpResultObserver<CreateOrderResult>() {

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
                    public void onSuccess(String msg, CreateOrderResult entity) {
                        if (view != null) {
                            entity.setShopId(shopId);
                            view.showOrderCreated(entity);
                        }
                    }
                }, view.getLifeCycleSubject());
    }

    /**
     * 加载优惠券列表
     */
    public void loadCoupons() {
        // requestByType is called with the fixed type 2, and the returned list goes to showCoupons
        // unchanged.
        couponRepo.requestByType(2, new HttpResultObserver<List<CouponListResult>>() {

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
            public void onSuccess(String msg, List<CouponListResult> entity) {
                if (view != null) {
                    view.showCoupons(entity);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 加载店铺地址
     */
    public void loadAddress() {
        shopRepo.getShopAddress(new HttpResultObserver<ShopAddressResult>() {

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
            public void onSuccess(String msg, ShopAddressResult entity) {
                if (view != null) {
                    view.showShopAddress(entity);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 加载店铺购物车信息
     *
     * @param shopId 店铺ID
     */
    public void loadShopCart(int shopId) {
        // This shopId parameter is separate from the field set by setShopId and does not change
        // it.
        shopRepo.getShopCart(shopId, new HttpResultObserver<ShopCartResult>() {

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
            public void onSuccess(String msg, ShopCartResult entity) {
                if (view != null) {
                    view.showShopCart(entity);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 刷新价格列表，重新请求第一页的数据
     */
    public void refresh() {
        // Resets to the first page without changing the tab or the shop, then reloads.
        page = 1;
        loadShopPrices();
    }

    /**
     * 加载购物车产品
     */
    public void loadCartItems() {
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
                    // Cleared first so repeated loads do not pile up duplicates. Example: two shop
                    // groups whose carts hold entries with status 1, 0 and 1 leave two items; any
                    // status other than 1 is dropped.
                    cartItems.clear();
                    for (ShoppingCartListResult item : entity) {
                        for (ShoppingCartResult cartResult : item.getShoppingCarts()) {
                            if (cartResult.getStatus() == 1)
                                cartItems.add(cartResult);
                        }
                    }
                    view.showCheckoutCartItems(cartItems);
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 设置店铺ID
     *
     * @param shopId 店铺ID
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    /**
     * 设置产品分类
     *
     * @param tab 分类
     */
    public void setTab(int tab) {
        // Example: setTab(2) while tabType is 1 sets tabType to 2 and page to 1, calls
        // showCheckoutFailure, and reloads. A second setTab(2) does nothing.
        if (this.tabType != tab) {
            this.tabType = tab;
            page = 1;
            if (view != null) {
                view.showCheckoutFailure();
            }
            loadShopPrices();
        }
    }
}
