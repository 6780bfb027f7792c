/*
 * Process-wide singleton that keeps a cached list of the user's addresses and sends address
 * requests to the API. Each request turns its parameters into a JSON body with Gson. It then hands
 * the call, the caller's observer and a lifecycle subject to RetrofitHolder.subscribeUntilDestroy.
 * Only fetchAddressList changes the cache: it replaces it on page 1, appends on later pages and
 * notifies registered observers. Delete, edit and save leave the cache alone, so callers must
 * refetch to see their effect.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.model.net.RetrofitHolder;
import com.tellador.customer.shoppingcart.RequestCallback;
import com.tellador.customer.util.CollectionUtils;
import com.ixsatix.bclient.stores.util.ObservableModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressRepository {

    /**
     * Observers registered through addObserver are notified through this model whenever
     * addAddresses grows the cache.
     */
    private final ObservableModel addressObservable = new ObservableModel();

    /**
     * The holder class defers creating the instance until getInstance first runs, and class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final AddressRepository INSTANCE = new AddressRepository();
    }

    public static AddressRepository getInstance() {
        return Holder.INSTANCE;
    }

    private ArrayList<AddressListResult> addresses = new ArrayList<>();

    /**
     * Returns the live list, so changes made by callers alter the cache without notifying
     * observers.
     */
    public ArrayList<AddressListResult> getAddresses() {
        return addresses;
    }

    /**
     * A null or empty list is a no-op and sends no notification.
     */
    public void addAddresses(List<AddressListResult> resultList) {
        if (CollectionUtils.isNotEmptyCollection(resultList)) {
            addresses.addAll(resultList);
            notifyAddressesChanged();
        }
    }

    public void addObserver(Observer observer) {
        addressObservable.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        addressObservable.deleteObserver(observer);
    }

    private void notifyAddressesChanged() {
        if (addressObservable != null) {
            addressObservable.setChanged();
            // Every observer receives the argument 1, whatever the change was.
            addressObservable.notifyObservers(1);
        }
    }

    public void fetchAddressList(Integer page, Integer pageSize,
                                 final HttpResultObserver<PageInfoResult<AddressListResult>> callback,
                                 PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page);
        paramsMap.put("pageSize", pageSize);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().getAddressList(body), new RequestCallback<PageInfoResult<AddressListResult>>() {
            @Override
            public void onSuccess(String message, PageInfoResult<AddressListResult> o) {
                // page is unboxed here, so a null page throws. Fetching page 1 and then page 2
                // with ten entries each leaves twenty cached, and fetching page 1 again resets the
                // cache to that page. An empty page 1 clears the cache without notifying
                // observers.
                if (page == 1) {
                    addresses.clear();
                }
                if (CollectionUtils.isNotEmptyCollection(o.getList())) {
                    List<AddressListResult> addressList = o.getList();
                    if (addressList.size() > 0) {
                        // The first entry of each fetched page is marked checked, so after two
                        // pages two cached entries are checked.
                        addressList.get(0).setChecked(true);
                    }
                    addAddresses(o.getList());
                }
                // The caller's callback runs after the cache and observers have been updated, so
                // it can read the new list.
                if (callback != null) {
                    callback.onSuccess(message, o);
                }
            }
        }, subject);
    }

    /**
     * The default is simply the first cached entry, and null while the cache is empty.
     */
    public AddressListResult getDefaultAddress() {
        if (CollectionUtils.isNotEmptyCollection(addresses)) {
            return addresses.get(0);
        }
        return null;
    }

    public void deleteAddress(int id, HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().deleteAddress(body),
                callback, subject);
    }

    /**
     * Sends the same fields as saveAddress plus the id that selects the address to update.
     */
    public void editAddress(AddressListResult address, HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", address.getId());
        paramsMap.put("address", address.getAddress());
        paramsMap.put("addressDetail", address.getAddressDetail());
        paramsMap.put("receiver", address.getReceiver());
        paramsMap.put("tel", address.getTel());
        paramsMap.put("tag", address.getTag());
        paramsMap.put("longitude", address.getLongitude());
        paramsMap.put("latitude", address.getLatitude());
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().updateAddress(body),
                callback, subject);
    }

    /**
     * Posts to the add endpoint with no id.
     */
    public void saveAddress(AddressListResult address, HttpResultObserver<EmptyResult> callback, PublishSubject<LifeCycleEvent> subject) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("address", address.getAddress());
        paramsMap.put("addressDetail", address.getAddressDetail());
        paramsMap.put("receiver", address.getReceiver());
        paramsMap.put("tel", address.getTel());
        paramsMap.put("tag", address.getTag());
        paramsMap.put("longitude", address.getLongitude());
        paramsMap.put("latitude", address.getLatitude());
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                strEntity);
        RetrofitHolder.subscribeUntilDestroy(RetrofitHolder.getApiService().addAddress(body),
                callback, subject);
    }

    /**
     * The result goes straight to callback and is not stored in the cache.
     */
    public void fetchDefaultAddress(Context context, Consumer<AddressListResult> callback) {
        new HttpResultCallback<AddressListResult>().withContext(context)
                .apiNoArg(ApiService::getDefaultAddress).onResult(callback).execute();
    }
}
