/*
 * Runs address, cart, shop and order calls against StandInApi as a freshly signed-in user, and
 * checks that each change shows in the next list call. The server and ApiService are fields set
 * when the test instance is built. @Before signs in before each test, so every call carries that
 * user's token. Helpers add an address, pick the first recommended product and list orders by
 * status, each through ApiCalls.await.
 */
package com.tellador.customer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellador.customer.model.ApiCalls.Outcome;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShopAddressResult;
import com.tellador.customer.model.entity.res.ShopCartResult;
import com.tellador.customer.model.entity.res.ShopPriceListResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.model.net.RetrofitHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.api.StandInApi;

/** Address, cart and order calls change what the next list returns; refusals reach onFailure. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private final StandInApi api = StandInApi.start();
    private final ApiService service = RetrofitHolder.getApiService();

    @Before
    public void signIn() throws Exception {
        // Appends a number taken from the clock to the fixed prefix. Each test therefore signs in
        // with a phone number that earlier tests are unlikely to have used, and starts with no
        // addresses, cart lines or orders.
        ApiCalls.signIn(api, "1391234" + (System.nanoTime() % 10000));
    }

    private AddressListResult addAddress() throws InterruptedException {
        // The address is added first and then read back as the first row of page 1, so the helper
        // returns it with the id the server gave it.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(service.addAddress(ApiCalls.body(
                "receiver", "张三", "tel", "13900000009", "address", "中心路", "addressDetail", "1号", "tag", "家",
                "latitude", "23.1", "longitude", "113.3")), o, s));
        return ApiCalls.<PageInfoResult<AddressListResult>>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.getAddressList(ApiCalls.body("page", 1, "pageSize", 10)), o, s)).data.getList().get(0);
    }

    @Test
    public void addressAndCartCallsChangeWhatTheShopOffers() throws Exception {
        // With no address yet, the shop address call fails with the message asserted below, and
        // the failure comes through onFailure.
        Outcome<ShopAddressResult> none = ApiCalls.await((o, s) -> ShopModel.getInstance().getShopAddress(o, s));
        assertEquals("failure", none.callback);
        assertEquals("请先添加收货地址", none.message);

        AddressListResult address = addAddress();
        // The only address comes back checked, and the shop address call then offers its id.
        assertTrue(address.isChecked());
        Outcome<ShopAddressResult> offered = ApiCalls.await((o, s) -> ShopModel.getInstance().getShopAddress(o, s));
        assertEquals(Integer.valueOf(address.getId()), offered.data.getAddressId());

        int product = firstProduct();
        Outcome<AddShoppingCartResult> added = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.addCart(ApiCalls.body("productId", product, "number", 1)), o, s));
        assertEquals(1, added.data.getNumber());
        // The shop's cart view now holds the one line just added.
        Outcome<ShopCartResult> shopCart = ApiCalls.await((o, s) -> ShopModel.getInstance().getShopCart(0, o, s));
        assertEquals(1, shopCart.data.getShoppingCarts().size());

        // Removing the line by the id the add returned leaves getCart with an empty list.
        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.removeCart(ApiCalls.body("idList", Collections.singletonList(added.data.getId()))), o, s));
        Outcome<List<ShoppingCartListResult>> cart = ApiCalls.await((o, s) ->
                RetrofitHolder.subscribeUntilDestroy(service.getCart(), o, s));
        assertTrue(cart.data.isEmpty());
    }

    @Test
    public void anOrderMovesThroughItsStatusesAndAPaymentStaysUnpaid() throws Exception {
        AddressListResult address = addAddress();
        int product = firstProduct();
        // Takes the id of the first shop on page 1 of the price list, with a page size of 10, as
        // the shop to order from.
        int shop = ApiCalls.<PageInfoResult<ShopPriceListResult>>await((o, s) ->
                ShopModel.getInstance().getShopPriceList(1, 10, 0, 5L, o, s)).data.getList().get(0).getId();
        // An order line is a map of productId and number, sent as a one-element orderInfos list.
        // Here it asks for 2 of the product.
        Map<String, Object> line = new HashMap<>();
        line.put("productId", product);
        line.put("number", 2);
        Outcome<CreateOrderResult> created = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.createOrder(ApiCalls.body("shopId", shop, "addressId", address.getId(),
                        "orderInfos", Collections.singletonList(line))), o, s));
        int order = created.data.getId();
        // A new order is listed under status 1.
        assertEquals(order, ordersWithStatus(1).get(0).getId());

        Outcome<String> paid = ApiCalls.await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.payByAlipay(ApiCalls.body("id", order, "payMode", 2)), o, s));
        // The Alipay payment call reaches onFailure, and the order is still the only one under
        // status 1.
        assertEquals("failure", paid.callback);
        assertEquals(1, ordersWithStatus(1).size());

        ApiCalls.<EmptyResult>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.cancelOrder(ApiCalls.body("id", order)), o, s));
        assertTrue(ordersWithStatus(1).isEmpty());
        // Cancelling moves the order from status 1 to status 6.
        assertEquals(order, ordersWithStatus(6).get(0).getId());
    }

    private List<OrderListResult> ordersWithStatus(int status) throws InterruptedException {
        return ApiCalls.<PageInfoResult<OrderListResult>>await((o, s) -> RetrofitHolder.subscribeUntilDestroy(
                service.getOrderPage(ApiCalls.body("status", status, "page", 1, "pageSize", 10)), o, s)).data.getList();
    }

    private int firstProduct() throws InterruptedException {
        // Returns the id of the first recommended product on page 1, since the tests need only a
        // product that exists.
        return ApiCalls.<PageInfoResult<com.tellador.customer.model.entity.res.ProductResult>>await((o, s) ->
                RetrofitHolder.subscribeUntilDestroy(service.getRecommendedProducts(ApiCalls.body("page", 1)), o, s))
                .data.getList().get(0).id;
    }
}
