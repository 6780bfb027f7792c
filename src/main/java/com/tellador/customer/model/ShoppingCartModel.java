/*
 * Keeps a local copy of the cart and issues cart requests. setCartItems flattens the server's
 * groups into cartItems and removeCartItem drops one entry; both then call notifyCartChanged,
 * which sends each count listener the summed quantity and then notifies the registered Observers.
 * The request methods only talk to the server and never touch cartItems, so callers must feed
 * results back through setCartItems or removeCartItem to keep the local list and the listeners
 * current. The list and both listener collections are plain ArrayLists owned by the singleton.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tellador.customer.model.entity.res.AddShoppingCartResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.HttpResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.model.net.TellaDorApi;
import com.tellador.customer.util.CollectionUtils;
import com.ixsatix.bclient.stores.util.ObservableModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShoppingCartModel {

    /**
     * The flattened cart entries. getCartItems hands out this same list, so changes made through
     * it reach no listener until notifyCartChanged runs.
     */
    private List<ShoppingCartResult> cartItems = new ArrayList<>();
    /**
     * Holds the java.util.Observer objects registered through addCartObserver and is notified at
     * the end of notifyCartChanged.
     */
    private ObservableModel notifier = new ObservableModel();
    /**
     * Count listeners in registration order; addCountListener keeps each one only once.
     */
    private List<Consumer<Integer>> countListeners = new ArrayList<>();


    private static class Holder {
        private static final ShoppingCartModel INSTANCE = new ShoppingCartModel();
    }

    public static ShoppingCartModel getInstance(){
        return ShoppingCartModel.Holder.INSTANCE;
    }

    public void getCartList(HttpResultObserver<List<ShoppingCartListResult>> callback,
                            PublishSubject<LifeCycleEvent> lifeCycleSubject) {

        Observable<HttpResult<List<ShoppingCartListResult>>> observable = RetrofitHolder.getApiService().getCart();
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }


    public void notifyCartChanged() {
        try {
            // The loop runs over a copy, so a listener can add or remove listeners from inside
            // accept without disturbing it.
            for (Consumer<Integer> countListener : new ArrayList<>(countListeners)) {
                if (countListener != null) {
                    // The total is recomputed for each listener and negative numbers are skipped:
                    // entries with numbers 2, -1 and 3 give 5, and an empty list gives 0.
                    int total = 0;
                    if (CollectionUtils.isNotEmptyCollection(cartItems)) {
                        for (ShoppingCartResult cartItem : cartItems) {
                            if (cartItem.getNumber() >= 0) {
                                total = total + cartItem.getNumber();
                            }
                        }
                    }
                    countListener.accept(total);
                }
            }
        }catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
        if (notifier != null) {
            notifier.setChanged();
            notifier.notifyObservers();
        }
    }

    public List<ShoppingCartResult> getCartItems() {
        return cartItems;
    }

    public int getCartSize() {
        return cartItems.size();
    }

    /**
     * Returns the number of the first entry whose productId matches, or 0 when none does.
     */
    public int getProductCount(int productId) {
        for (ShoppingCartResult cartItem : cartItems) {
            if (cartItem.getProductId() == productId) {
                return cartItem.getNumber();
            }
        }
        return 0;
    }

    public void addCartObserver(Observer observer) {
        notifier.addObserver(observer);
    }

    public void removeCartObserver(Observer observer) {
        notifier.deleteObserver(observer);
    }

    /**
     * contains compares with equals, so registering the same Consumer object twice still gives one
     * call per notification.
     */
    public void addCountListener(Consumer<Integer> consumer) {
        if (!countListeners.contains(consumer)) {
            countListeners.add(consumer);
        }
    }

    public void removeCountListener(Consumer<Integer> consumer) {
        countListeners.remove(consumer);
    }

    public void addToCart(Context context, int productId, int goodId, Consumer<AddShoppingCartResult> callback) {
        // Same request with no finally step.
        addToCartAsync(context, productId, goodId, callback, null);
    }

    public void addToCartAsync(Context context, int productId, int goodId, Consumer<AddShoppingCartResult> callback, Runnable finally_) {
        // number is always 1, so each call asks the server to add a single unit; the local list is
        // not changed here.
        new RequestBuilder<AddShoppingCartResult>().withContext(context)
                .addParam("goodId", goodId).addParam("productId", productId).addParam("number", 1)
                .serviceCall(TellaDorApi::addCart).onSuccessWithFinally(callback, finally_)
                .execute();
    }

    /**
     * Clears first, then appends each group's entries in order: groups of 2 and 3 entries give 5
     * entries, and the listeners are then told.
     */
    public void setCartItems(List<ShoppingCartListResult> shoppingCarts){
        cartItems.clear();
        for (ShoppingCartListResult shoppingCartListResult : shoppingCarts) {
            cartItems.addAll(shoppingCartListResult.getShoppingCarts());
        }
        notifyCartChanged();
    }

    public void removeCartItem(int id) {
        int pos = -1;
        // The loop does not stop at a match, so when several entries share the id, the position of
        // the last one is kept.
        for (int i = 0, size = cartItems.size(); i < size; i++) {
            if (cartItems.get(i).getId() == id) {
                pos = i;
            }
        }
        try {
            if (pos != -1) {
                ShoppingCartResult cartItem = cartItems.get(pos);
                boolean success;
                if (cartItem != null) {
                    // remove(Object) drops the first element equal to that entry, and listeners
                    // are notified only when something was actually removed.
                    success = cartItems.remove(cartItem);
                } else {
                    success = false;
                }
                if (success) {
                    notifyCartChanged();
                }
            }
        }catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
    }

    /**
     * 修改项的状态
     */
    public void updateCartStatus(List<Integer> idList, List<Integer> statusList,
                                 HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("idList", idList);
        params.put("statusList", statusList);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().updateCartStatus(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    public void updateCartAddress(Integer addressId,HttpResultObserver<EmptyResult> callback,
                                  PublishSubject<LifeCycleEvent> lifeCycleSubject){
        Map<String, Object> params = new HashMap<>();
        params.put("addressId",addressId);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().updateCartAddress(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    public void updateCartNumber(Integer id, Integer number,
                                 HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("number", number);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().updateCartNumber(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    /**
     * 购物车预约时间
     */
    public void updateSubscribeTime(Long subscribeTime,
                                 HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Map<String, Object> params = new HashMap<>();
        // The time goes out under the key subscribe, not subscribeTime.
        params.put("subscribe", subscribeTime);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().updateSubscribeTime(requestBody);
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }


    public void clearCart(HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService().clearCart();
        RetrofitHolder.subscribeUntilDestroy(observable, callback, lifeCycleSubject);
    }

    public void deleteCartItems(AppCompatActivity activity, List<Integer> idList, @NonNull Consumer<EmptyResult> consumer,
                         PublishSubject<LifeCycleEvent> lifeCycleSubject) {
        // idList becomes a JSON array under idList, for example [4, 9].
        final String body = new CallbackFactory.ParamsBuilder().add("idList", idList).build();
        HttpResultObserver<EmptyResult> callback = CallbackFactory.createSimpleCallback(activity, consumer);
        Observable<HttpResult<EmptyResult>> observable = RetrofitHolder.getApiService()
                .removeCart(CallbackFactory.createJsonBody(body));
        RetrofitHolder.subscribeUntilDestroy(observable,callback, lifeCycleSubject);
    }


    /**
     * Sends {"id": id} to getAnotherCart and hands the answer to success as a raw JsonElement.
     */
    public void getCartItem(Context context, int id, Consumer<JsonElement> success) {
        new RequestBuilder<JsonElement>().withContext(context)
                .addParam("id", id).serviceCall(TellaDorApi::getAnotherCart).onSuccess(success)
                .execute();
    }
}
