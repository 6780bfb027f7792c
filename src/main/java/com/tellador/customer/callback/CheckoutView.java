/*
 * Extends BaseView with checkout callbacks, each taking the result type its parameter names: shop
 * cart, shop address, coupons, cart items, the created order and shop prices.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;

import java.util.List;

public interface CheckoutView extends BaseView {
    void showCheckoutReady();
    void showCheckoutFailure();
    void showShopCart(ShopCartResult shopCart);
    void showShopAddress(ShopAddressResult result);
    /**
     * showShopPrices and appendShopPrices both take price records plus a hasNextPage flag; no
     * other callback here takes a paging flag.
     */
    void showShopPrices(List<ShopPriceListResult> records, boolean hasNextPage);
    void showCoupons(List<CouponListResult> info);
    void showCheckoutCartItems(List<ShoppingCartResult> result);
    void appendShopPrices(List<ShopPriceListResult> records, boolean hasNextPage);
    void showOrderCreated(CreateOrderResult result);
}
