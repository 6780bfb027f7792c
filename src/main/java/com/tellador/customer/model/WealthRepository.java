/*
 * Singleton for wallet requests built with HttpResultCallback, plus a cached
 * UserCenterWealthResult. The cache is filled only through setWealth. fetchWealth hands its result
 * to the callback without storing it, so a caller must pass that result to setWealth before
 * getPaymentModel can find anything.
 */
package com.tellador.customer.model;

import android.content.Context;

import androidx.core.util.Consumer;

import com.tellador.customer.model.entity.res.CouponListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.UserCenterWealthResult;
import com.tellador.customer.model.entity.res.WithDrawRecordResult;
import com.tellador.customer.model.net.ApiService;
import com.tellador.customer.util.CollectionUtils;

import java.util.List;

public class WealthRepository {

    /**
     * Null until setWealth is called, and read by getWealth and getPaymentModel.
     */
    private UserCenterWealthResult wealth;

    private static class Holder {
        private static final WealthRepository INSTANCE = new WealthRepository();
    }

    public static WealthRepository getInstance() {
        return Holder.INSTANCE;
    }

    public void fetchCouponList(final Context context, final int type,
                                final int page, final int pageSize,
                                final Consumer<List<CouponListResult>> callback) {
        // Unwraps the page, so callback gets only the list and the rest of the PageInfoResult is
        // dropped.
        new HttpResultCallback<PageInfoResult<CouponListResult>>().withContext(context)
                .onResult(result -> callback.accept(result.getList()))
                .addParam("type", type).addParam("page", page).addParam("pageSize", pageSize)
                .apiWithArg(ApiService::getCoupons).execute();
    }

    public UserCenterWealthResult getWealth() {
        return wealth;
    }

    public void fetchWealth(Context context, Consumer<UserCenterWealthResult> callback) {
        new HttpResultCallback<UserCenterWealthResult>().withContext(context).onResult(callback)
                .apiNoArg(ApiService::getUserWealth).execute();
    }

    public void fetchWithdrawRecords(Context context, int page, int pageSize,
                                     Consumer<PageInfoResult<WithDrawRecordResult>> callback) {
        new HttpResultCallback<PageInfoResult<WithDrawRecordResult>>().withContext(context)
                .addParam("page", page).addParam("pageSize", pageSize).onResult(callback)
                .apiWithArg(ApiService::getWithdrawList).execute();
    }

    /**
     * money is sent as a long alongside the type, and no check is made here on its sign or size.
     */
    public void withdraw(Context context, long money, int type,
                         Consumer<EmptyResult> callback) {
        new HttpResultCallback<EmptyResult>().withContext(context)
                .addParam("money", money).addParam("type", type)
                .apiWithArg(ApiService::withdraw).onResult(callback).execute();
    }

    /**
     * Searches the payment list in order for a matching type. It returns null when no wealth is
     * cached, its payment list is null or empty, or no entry matches. With duplicate types the
     * first in list order wins: for entries of types 1, 2 and 2, asking for type 2 returns the
     * second entry.
     */
    public UserCenterWealthResult.PaymentModel getPaymentModel(int type) {
        if (wealth == null) {
            return null;
        }
        List<UserCenterWealthResult.PaymentModel> models = wealth.paymentList;
        if (!CollectionUtils.isNotEmptyCollection(models)) {
            return null;
        }
        for (UserCenterWealthResult.PaymentModel model : models) {
            if (model.type == type) {
                return model;
            }
        }
        return null;
    }

    /**
     * Replaces the cached value that getPaymentModel searches, and passing null clears it.
     */
    public void setWealth(UserCenterWealthResult wealth) {
        this.wealth = wealth;
    }
}
