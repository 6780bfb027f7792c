/*
 * Loads one order's detail into the view, and cancels or deletes orders through OrderModel.
 * loadOrders and loadOrdersWhenIdle share the loading flag and the loadNotifier observable.
 * loadOrders sets the flag, each callback clears it, and the failure and success callbacks then
 * wake every waiting observer. Cancelling after-sale service refreshes the list through
 * onActionSuccess, while a successful cancelOrder closes the view.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.OrderListView;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.util.ToastUtil;
import com.ixsatix.bclient.stores.util.ObservableModel;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presenter for an order list. It allows only one list load at a time and queues a reload until
 * the current load finishes.
 */
public class OrderComplainDetailPresenter extends BasePresenter<OrderListView> {

    /**
     * Shared singleton from OrderModel.getInstance(); this presenter does not create its own.
     */
    private OrderModel orderRepository;
    /**
     * This is true while a list request is in flight, and is reset in every callback.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Observers added here are reloads waiting for the current load, and notifyLoadFinished wakes
     * all of them at once.
     */
    private ObservableModel loadNotifier = new ObservableModel();

    public OrderComplainDetailPresenter(OrderListView view) {
        super(view);
        this.orderRepository = OrderModel.getInstance();
    }

    /**
     * The result body is not used; any success only asks the view to reload its list.
     */
    private void onActionSuccess(EmptyResult result) {
        view.onListRefresh();
    }

    public void cancelService(Context activityContext, Integer orderId) {
        // The activity context is passed to the order model, which cancels the after-sale service.
        // On success the list is refreshed.
        orderRepository.cancelService(activityContext, orderId, this::onActionSuccess);
    }

    public void cancelOrder(Integer orderId) {
        // The request sent is OrderModel.deleteOrder, and on success the view closes instead of
        // refreshing.
        orderRepository.deleteOrder(orderId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                // The message is shown as a toast and is also handed to the view with its code.
                ToastUtil.show(msg);
                view.showOrderFailure(code, msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if (view != null) {
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    private void notifyLoadFinished() {
        // setChanged must come first, because java.util.Observable.notifyObservers does nothing
        // unless the changed flag is set, and it clears the flag after notifying.
        loadNotifier.setChanged();
        loadNotifier.notifyObservers();
    }

    public void loadOrders(Integer orderId) {
        // Checking and then setting is two steps, not one atomic step. A call that comes while a
        // load is running returns without loading.
        if (!loading.get()) {
            loading.compareAndSet(false, true);
        } else {
            return;
        }
        orderRepository.getOrderDetail(orderId, new HttpResultObserver<OrderListResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                // Clearing the flag before notifyLoadFinished lets the woken reload pass the
                // loading check in loadOrders.
                loading.compareAndSet(true, false);
                ToastUtil.show(msg);
                notifyLoadFinished();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                // A session expiry resets the flag but does not notify the observers, so a reload
                // that was queued will not run on this path.
                loading.compareAndSet(true, false);
                if (view != null) {
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, OrderListResult result) {
                loading.compareAndSet(true, false);
                if (view != null) {
                    // The detail arrives as an OrderListResult and is handed to the view's
                    // showOrderList.
                    view.showOrderList(result);
                }
                // Observers are notified after the flag is cleared, so a queued loadOrders call
                // will start a new load instead of returning at once.
                notifyLoadFinished();
            }
        }, view.getLifeCycleSubject());
    }

    // While a load is running, the reload waits until that load reports back.
    public void loadOrdersWhenIdle(Integer orderId) {
        // Example: a load is running and two calls arrive here, so both add observers. The
        // finishing load wakes both. The first observer starts a load and sets the flag, so the
        // second returns at once, and only one reload runs.
        if (loading.get()) {
            // The observer removes itself after one run, so each queued reload happens only once.
            loadNotifier.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    loadOrders(orderId);
                    // Removing itself inside update works because Observable notifies a copy of
                    // its observer list.
                    loadNotifier.deleteObserver(this);
                }
            });
        } else {
            loadOrders(orderId);
        }
    }
}
