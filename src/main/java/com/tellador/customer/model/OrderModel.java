/*
 * Issues order requests and keeps no state between calls. Most methods put their fields into a
 * HashMap, turn it into a UTF-8 JSON body with Gson, get the matching Observable from
 * RetrofitHolder's ApiService, and pass it with the caller's HttpResultObserver and
 * lifeCycleSubject to RetrofitHolder.subscribeUntilDestroy. cancelService and loadOrderDetail take
 * a Context instead and go through RequestBuilder, which looks up the lifecycle subject from that
 * context and builds the observer from a Consumer. The single instance comes from a lazily loaded
 * holder class.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.CreateOrderResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.PayOrderWechatResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.model.net.TellaDorApi;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderModel {

    private static class Holder {
        private static final OrderModel INSTANCE = new OrderModel();
    }

    public static OrderModel getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sends only {"id": id}, and the response type is EmptyResult, so the caller learns the
     * outcome only through callback.
     */
    public void confirmOrder(Integer id,HttpResultObserver<EmptyResult> callback,
                             PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        // The body is posted as application/json in UTF-8, the same media type that every
        // hand-built body in this class uses.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        // getApiService is called on each request, so this class holds no service reference of its
        // own.
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().confirmOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Context-based variant: RequestBuilder builds {"id": orderId}, and only a success Consumer is
     * given, with no finally step.
     */
    public void cancelService(Context context, int orderId, Consumer<EmptyResult> callback) {
        new RequestBuilder<EmptyResult>().withContext(context)
                .addParam("id", orderId)
                .serviceCall(TellaDorApi::cancelService)
                .onSuccess(callback)
                .execute();
    }

    /**
     * Same {"id": id} body and EmptyResult response as confirmOrder, sent to the finishOrder
     * endpoint.
     */
    public void finishOrder(Integer id,HttpResultObserver<EmptyResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().finishOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Same single-id body as confirmOrder, sent to deleteOrder.
     */
    public void deleteOrder(Integer id,HttpResultObserver<EmptyResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().deleteOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Same single-id body as confirmOrder, sent to cancelOrder.
     */
    public void cancelOrder(Integer id,HttpResultObserver<EmptyResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().cancelOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Same {"id": id} body sent to the urge endpoint (closeOrder is its older name; each caller urges).
     */
    public void closeOrder(Integer id,HttpResultObserver<EmptyResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().closeOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Fields are renamed on the way out: files is sent as img, contacts as name and contactsPhone
     * as tel. orderInfoId stays a String and money stays a Double, so 12.5 goes out as the number
     * 12.5.
     */
    public void applyAfterSale(Integer orderId,String reason,String orderInfoId,Double money,String description,
                               String files,String contacts,String contactsPhone,
                               HttpResultObserver<EmptyResult> callback,
                               PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("reason",reason);
        params.put("orderInfoId",orderInfoId);
        params.put("money",money);
        params.put("description",description);
        params.put("img",files);
        params.put("name",contacts);
        params.put("tel",contactsPhone);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().applyAfterSale(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Builds the same body as applyAfterSale without the name and tel contact fields, and posts it
     * to the refund endpoint.
     */
    public void applyRefund(Integer orderId,String reason,String orderInfoId,Double money,String description,
                               String files,HttpResultObserver<EmptyResult> callback,
                               PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("reason",reason);
        params.put("orderInfoId",orderInfoId);
        params.put("money",money);
        params.put("description",description);
        params.put("img",files);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().applyRefund(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * The three scores are primitives, so they are always present in the body, while content and
     * files (sent as img) are references the caller may pass as null.
     */
    public void commentOrder(Integer orderId,
                             int serveScore, int deliverScore, int goodScore,
                             String content, String files,
                            HttpResultObserver<EmptyResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("serveScore", serveScore);
        params.put("deliverScore", deliverScore);
        params.put("goodScore", goodScore);
        params.put("content", content);
        params.put("img", files);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().commentOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Sends the order id with payMode 1 and parses the answer as a PayOrderWechatResult for the
     * caller.
     */
    public void payByWechat(Integer id, HttpResultObserver<PayOrderWechatResult> callback,
                             PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("payMode",1);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<PayOrderWechatResult>> observable =
                RetrofitHolder.getApiService().payByWechat(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Same body as payByWechat except for payMode 2, and the result is a plain String rather than
     * a structured object.
     */
    public void payByAlipay(Integer id, HttpResultObserver<String> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("payMode",2);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<String>> observable =
                RetrofitHolder.getApiService().payByAlipay(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }


    /**
     * Sends orderNo, status, page and pageSize together in one body; all four are boxed, so a
     * caller may pass null for any of them.
     */
    public void getOrderPage(String orderNo, Integer status, Integer page, Integer pageSize,
                             HttpResultObserver<PageInfoResult<OrderListResult>> callback,
                             PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("status",status);
        params.put("page",page);
        params.put("pageSize",pageSize);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<PageInfoResult<OrderListResult>>> observable =
                RetrofitHolder.getApiService().getOrderPage(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * shopId, addressId and orderInfos are always put in the body, while couponId, shopCouponId
     * and subscribeTime are added only when non-null, so an order without a coupon has no coupon
     * keys at all.
     */
    public void createOrder(Integer shopId,Integer addressId,Integer couponId,
                            Integer shopCouponId,Long subscribeTime,List<Map<String,Object>> orderInfoParams,
                            HttpResultObserver<CreateOrderResult> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("shopId",shopId);
        params.put("addressId",addressId);
        if (null != couponId) {
            params.put("couponId", couponId);
        }
        if (null != shopCouponId) {
            params.put("shopCouponId", shopCouponId);
        }
        if (null != subscribeTime) {
            params.put("subscribeTime", subscribeTime);
        }
        // Gson serialises orderInfoParams as given, so the list of maps becomes a JSON array of
        // objects under orderInfos.
        params.put("orderInfos", orderInfoParams);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<CreateOrderResult>> observable = RetrofitHolder.getApiService().createOrder(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * Context-based twin of getOrderDetail: both send {"id": id} to getOrderInfo, but here
     * RequestBuilder builds the observer from callback and finds the lifecycle from context.
     */
    public void loadOrderDetail(Context context, int id, Consumer<OrderListResult> callback) {
        new RequestBuilder<OrderListResult>().withContext(context)
                .addParam("id", id)
                .serviceCall(TellaDorApi::getOrderInfo)
                .onSuccess(callback)
                .execute();
    }

    /**
     * Explicit-observer form, for callers that hold their own lifecycle subject rather than
     * passing a Context.
     */
    public void getOrderDetail(Integer id,HttpResultObserver<OrderListResult> callback,
                               PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<OrderListResult>> observable =
                RetrofitHolder.getApiService().getOrderInfo(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * 更新订单日期
     */
    public void changeSubscribeTime(Integer id, Long subscribeTime,
                                    HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        // subscribeTime is a Long, so it goes out as a JSON number next to the order id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("subscribeTime", subscribeTime);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable =
                RetrofitHolder.getApiService().changeSubscribeTime(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }
}
