/*
 * Drives a paged order list where each order status keeps its own page number, in-flight flag and
 * has-next flag, in three maps keyed by orderStatus. refreshOrders and loadNextPage set up that
 * state and then call loadOrders. loadOrders sends the request through OrderModel, or through
 * NewActivityHttpModel once setUseActivityApi(true) has been called. Both routes clear the
 * in-flight flag and pass the returned list to the view, with operationType choosing appendOrders
 * or showOrders. Five further methods each send one order action through OrderModel and, on
 * success, call showNoOrders on the view.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tellador.customer.callback.BaseView;
import com.tellador.customer.callback.OrderPagingView;
import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.Logger;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class OrderListPresenter extends BasePresenter<OrderPagingView> {
    private static final String TAG = "a0";
    private OrderModel orderModel;
    /**
     * Page size used by refreshOrders and loadNextPage; loadOrders takes its own pageSize argument
     * instead of reading this field.
     */
    private int pageSize;
    /**
     * True while a next-page request for that status is in flight; loadNextPage skips its call
     * when the entry is true, and a missing entry counts as not loading.
     */
    private Map<Integer, Boolean> loadingMap;
    /**
     * Last has-next flag reported for each status; refreshOrders resets it to false before sending
     * its request.
     */
    private Map<Integer, Boolean> hasNextMap;
    /**
     * Current page per status: refreshOrders stores 1, each accepted loadNextPage adds one, and
     * resetPage stores null so isPageLoaded turns false again.
     */
    private Map<Integer, Integer> pageMap;
    /**
     * Chooses the request route in loadOrders; false by default, so OrderModel is used until
     * setUseActivityApi(true) is called.
     */
    private boolean useActivityApi;

    public OrderListPresenter(OrderPagingView pagingView) {
        super(pagingView);
        pageSize = 10;
        loadingMap = new HashMap<>();
        hasNextMap = new HashMap<>();
        pageMap = new HashMap<>();
        useActivityApi = false;
        orderModel = OrderModel.getInstance();
    }

    /**
     * Error callback for the NewActivityHttpModel route, matching onFailure below: the in-flight
     * flag for the status is cleared even with no view attached, then an attached view refreshes
     * its count and the message is shown. Returns Unit.INSTANCE to fit the Kotlin lambda it is
     * used in.
     */
    private Unit onPageError(final Integer orderStatus, final String message) {
        loadingMap.put(orderStatus, false);
        if (view != null) {
            view.showOrderCount(orderStatus);
            ToastUtil.show(message);
        }
        return Unit.INSTANCE;
    }

    // operationType: 4 = refresh, 5 = next page
    public void loadOrders(String status, final Integer orderStatus, final Integer pageNo, Integer pageSize, final Integer operationType) {
        // Default route through OrderModel; the view must be attached when loadOrders is called,
        // because view.getLifeCycleSubject() is read and passed along with the request.
        if (!useActivityApi) {
            orderModel.getOrderPage(status, orderStatus, pageNo, pageSize, new HttpResultObserver<PageInfoResult<OrderListResult>>() {
                @Override
                public void onSuccess(String action, PageInfoResult<OrderListResult> result) {
                    Logger.log(TAG, "Get" + action + "Success");
                    // Map state is updated only while a view is attached; then operationType 4
                    // sends the page to appendOrders, 5 sends it to showOrders, and any other
                    // value changes the maps but shows nothing.
                    if (view != null) {
                        hasNextMap.put(orderStatus, result.isHasNextPage());
                        loadingMap.put(orderStatus, false);
                        if (operationType == 4) {
                            view.appendOrders(orderStatus, result.getList(), result.isHasNextPage());
                        } else if (operationType == 5) {
                            view.showOrders(orderStatus, result.getList(), result.isHasNextPage());
                        }
                    }
                }

                @Override
                public void onFailure(Integer errorCode, String message) {
                    // loadingMap is cleared here, so a later loadNextPage can request again.
                    loadingMap.put(orderStatus, false);
                    if (view != null) {
                        view.showOrderCount(orderStatus);
                        ToastUtil.show(message);
                    }
                }

                @Override
                public void onSessionExpired(Integer errorCode, String message) {
                    if (view != null) {
                        view.onRequestFailed();
                    }
                }
            }, view.getLifeCycleSubject());
        } else {
            // Activity-API route: the context starts as the one from AppContextHolder and is
            // replaced by the view itself when it is a Context, or by its host activity when it is
            // a Fragment.
            Context context = AppContextHolder.getContext();
            final BaseView ownerView = view;
            if (ownerView instanceof Context) {
                context = (Context) ownerView;
            } else if (ownerView instanceof Fragment) {
                context = ((Fragment) ownerView).getActivity();
            }
            // status is not sent on this route; orderStatus and operationType are only captured so
            // that onPageLoaded and onPageError update the right map entries and pick the view
            // method.
            NewActivityHttpModel.INSTANCE.newActivityOrderList(context, pageNo, pageSize, result -> onPageLoaded(orderStatus, operationType, result), message -> onPageError(orderStatus, message));
        }
    }

    /**
     * Success callback for the activity-API route, doing the same work as the OrderModel
     * onSuccess; with no view attached it returns without touching the maps.
     */
    private Unit onPageLoaded(Integer orderStatus, Integer operationType, PageInfoResult<OrderListResult> result) {
        if (view == null) {
            return Unit.INSTANCE;
        }
        hasNextMap.put(orderStatus, result.isHasNextPage());
        loadingMap.put(orderStatus, false);
        if (operationType == 4) {
            view.appendOrders(orderStatus, result.getList(), result.isHasNextPage());
        } else if (operationType == 5) {
            view.showOrders(orderStatus, result.getList(), result.isHasNextPage());
        }
        return Unit.INSTANCE;
    }

    public boolean isPageLoaded(int orderStatus) {
        // HashMap.get returns null both for a missing key and for the null stored by resetPage, so
        // either case reads as not loaded.
        return pageMap.get(orderStatus) != null;
    }

    public boolean hasNextPage(Integer orderStatus) {
        // Auto-unboxing the Boolean means an entry must already exist for orderStatus;
        // refreshOrders stores false before its first request.
        return hasNextMap.get(orderStatus);
    }

    public void loadNextPage(String status, Integer orderStatus) {
        // Guards against overlapping next-page requests: a missing or false entry lets the request
        // through, and true drops the call.
        if (loadingMap.get(orderStatus) == null || !loadingMap.get(orderStatus)) {
            // Requires a page already stored by refreshOrders, because a missing or reset entry
            // cannot be unboxed for the addition. For example, after refreshOrders stores 1, the
            // first accepted call requests page 2 and the next one requests page 3.
            pageMap.put(orderStatus, pageMap.get(orderStatus) + 1);
            // The flag is set before the request, so a second call made while page 2 is in flight
            // is ignored; the success and failure callbacks clear it.
            loadingMap.put(orderStatus, true);
            loadOrders(status, orderStatus, pageMap.get(orderStatus), pageSize, 5);
        }
    }

    public void refreshOrders(String status, Integer orderStatus) {
        // Refresh neither checks nor sets loadingMap, so it is sent even while a next-page request
        // for the same status is in flight.
        pageMap.put(orderStatus, 1);
        hasNextMap.put(orderStatus, false);
        loadOrders(status, orderStatus, 1, pageSize, 4);
    }

    public void resetPage(int orderStatus) {
        // Storing null rather than removing the key still makes isPageLoaded false; loadNextPage
        // then needs refreshOrders to run again first.
        pageMap.put(orderStatus, null);
    }

    public void setUseActivityApi(boolean useActivityApi) {
        this.useActivityApi = useActivityApi;
    }

    /**
     * Sends a new subscribe time for the order. On success an attached view gets showNoOrders, a
     * failure only shows the message, and an expired session calls onRequestFailed. cancelOrder,
     * confirmReceipt, remindDelivery and deleteOrder below follow the same callback pattern.
     */
    public void updateOrderTime(Integer orderId, Long subscribeTime) {
        orderModel.changeSubscribeTime(orderId, subscribeTime, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                Logger.log(TAG, "Get" + action + "Success");
                if (view != null) {
                    view.showNoOrders();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                if (view != null) {
                    ToastUtil.show(message);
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

    public void cancelOrder(Integer orderId) {
        orderModel.cancelOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                Logger.log(TAG, "Get" + action + "Success");
                if (view != null) {
                    view.showNoOrders();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                if (view != null) {
                    ToastUtil.show(message);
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

    public void confirmReceipt(Integer orderId) {
        orderModel.finishOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                Logger.log(TAG, "Get" + action + "Success");
                if (view != null) {
                    view.showNoOrders();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                if (view != null) {
                    ToastUtil.show(message);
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

    public void remindDelivery(Integer orderId) {
        // remindDelivery sends closeOrder to the model; its callbacks match those of the other
        // order actions.
        orderModel.closeOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                Logger.log(TAG, "Get" + action + "Success");
                if (view != null) {
                    view.showNoOrders();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                if (view != null) {
                    ToastUtil.show(message);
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

    public void deleteOrder(Integer orderId) {
        orderModel.deleteOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onSuccess(String action, EmptyResult result) {
                Logger.log(TAG, "Get" + action + "Success");
                if (view != null) {
                    view.showNoOrders();
                }
            }

            @Override
            public void onFailure(Integer errorCode, String message) {
                if (view != null) {
                    ToastUtil.show(message);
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
}
