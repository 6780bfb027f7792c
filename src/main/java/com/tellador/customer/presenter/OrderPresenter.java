/*
 * Drives an order detail view through OrderModel. The action methods cancel, delete, confirm,
 * reschedule, finish or close an order; they toast failures, call onRequestFailed on session
 * expiry and close the view on success. Detail loads share the loading flag: loadOrders drops
 * calls made while a load runs, and requestOrders queues them on the ObservableModel, which
 * notifyChanged fires when a load ends. When useNewActivity is set, details come from
 * NewActivityHttpModel instead.
 */
package com.tellador.customer.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tellador.customer.model.NewActivityHttpModel;
import com.tellador.customer.model.OrderModel;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.OrderListResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.OrderView;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.log.LogUtil;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;
import com.ixsatix.bclient.stores.util.ObservableModel;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * Log tag for the success lines the action callbacks write.
     */
    private final static String TAG = "z";
    /**
     * False by default; when true, loadOrders fetches details from NewActivityHttpModel with a
     * Context.
     */
    private boolean useNewActivity = false;
    /**
     * Shared instance from getInstance; every action and the default detail load go through it.
     */
    private final OrderModel orderRepository;
    // True while an order detail request is running
    private AtomicBoolean loading;
    /**
     * Holds one-shot observers queued by requestOrders; notifyChanged fires them and detachView
     * removes them.
     */
    private ObservableModel observable;
    public OrderPresenter(OrderView view){
        super(view);
        loading = new AtomicBoolean(false);
        observable = new ObservableModel();
        orderRepository = OrderModel.getInstance();
    }

    public boolean getUseNewActivity(){
        return useNewActivity;
    }

    public void setUseNewActivity(boolean newActivity){
        useNewActivity = newActivity;
    }

    /**
     * Context for NewActivityHttpModel: the application context, replaced by the view when it is a
     * Context, or by a fragment view's activity, which is null if the fragment is not attached.
     */
    private Context resolveContext(){
        Context ctx = AppContextHolder.getContext();
        if(view instanceof Context){
            ctx = (Context) view;
        } else if(view instanceof Fragment){
            ctx = ((Fragment)view).getActivity();
        }
        return ctx;
    }

    /**
     * Success callback of the NewActivityHttpModel path; it returns Unit.INSTANCE so the lambdas
     * in loadOrders can hand it back to the Kotlin callback.
     */
    private Unit onOrderLoaded(OrderListResult result){
        // Cleared before notifyChanged, so a queued loadOrders sees the flag false and starts its
        // request.
        loading.compareAndSet(true, false);
        if(view!=null){
            view.showOrderInfo(result);
        }
        notifyChanged();
        return Unit.INSTANCE;
    }

    /**
     * Toasts even when the view is detached, and still notifies so queued requests go ahead.
     */
    private Unit onOrderFailed(String message){
        loading.compareAndSet(true, false);
        ToastUtil.show(message);
        notifyChanged();
        return Unit.INSTANCE;
    }

    /**
     * Marks the model changed, then notifies; each observer from requestOrders calls loadOrders
     * and then removes itself.
     */
    private void notifyChanged(){
        observable.setChanged();
        observable.notifyObservers();
    }

    /**
     * Must be called while the view is attached, like every action method, because
     * view.getLifeCycleSubject() is read at once.
     */
    public void cancelOrder(Integer orderNo){
        orderRepository.cancelOrder(orderNo, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                // Session expiry goes to onRequestFailed rather than to a toast.
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String message, EmptyResult result) {
                // Joins the parts with no spaces: message ok logs GetokSuccess.
                LogUtil.i(TAG, "Get"+message+"Success");
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void deleteOrder(Integer orderNo){
        orderRepository.deleteOrder(orderNo, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String message, EmptyResult result) {
                LogUtil.i(TAG, "Get"+message+"Success");
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void confirmOrder(Integer orderNo){
        orderRepository.confirmOrder(orderNo, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String message, EmptyResult result) {
                LogUtil.i(TAG, "Get"+message+"Success");
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * The Long date time is passed to the repository unchanged.
     */
    public void changeSubscribeTime(Integer orderNo, Long dateTime){
        orderRepository.changeSubscribeTime(orderNo, dateTime, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String message, EmptyResult result) {
                LogUtil.i(TAG, "Get"+message+"Success");
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Calls finishOrder (the confirm-receipt call) on the repository.
     */
    public void confirmReceipt(Integer orderNo){
        orderRepository.finishOrder(orderNo, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String message, EmptyResult result) {
                LogUtil.i(TAG, "Get"+message+"Success");
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Urges the shop to deliver, through closeOrder as the order lists do.
     */
    public void urgeOrder(Integer orderNo){
        orderRepository.closeOrder(orderNo, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer status, String message) {
                if(view!=null) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onSessionExpired(Integer status, String message) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            // Unlike the other actions, success here writes no log line.
            @Override
            public void onSuccess(String message, EmptyResult result) {
                if(view!=null){
                    view.close();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * Never drops a request: while a load runs, it queues a one-shot observer. Example:
     * requestOrders(7) during a load of order 3 waits; when order 3 succeeds, the flag clears,
     * notifyChanged runs loadOrders(7), and the observer removes itself.
     */
    public void requestOrders(Integer orderNo){
        if(loading.get()){
            // A request is running: load once it has finished, then stop listening
            observable.addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // With two queued calls, the first observer to run sets the flag, so the
                    // other's loadOrders returns at once and only one order loads.
                    loadOrders(orderNo);
                    observable.deleteObserver(this);
                }
            });
        } else {
            loadOrders(orderNo);
        }
    }

    /**
     * Dropped, not queued, while a load runs.
     */
    public void loadOrders(Integer orderNo){
        if(loading.get()){
            return;
        }
        // Set before either branch, so calls that arrive while the request is pending back off.
        loading.compareAndSet(false, true);
        if(useNewActivity){
            Context ctx = resolveContext();
            // This path reports failures as a message only, with no session-expiry callback.
            NewActivityHttpModel.INSTANCE.newOrderDetailInfo(ctx,
                    orderNo,
                    orderInfo->{
                        return onOrderLoaded(orderInfo);
                    }, failure->{
                        return onOrderFailed(failure);
                    });

        } else {
            // Default path, bound to the view's lifecycle subject like the action calls.
            orderRepository.getOrderDetail(orderNo, new HttpResultObserver<OrderListResult>() {
                @Override
                public void onFailure(Integer status, String message) {
                    loading.compareAndSet(true, false);
                    ToastUtil.show(message);
                    notifyChanged();
                }

                @Override
                public void onSessionExpired(Integer status, String message) {
                    // Does not notify, so observers queued by requestOrders wait for a later
                    // load's notification or for detachView.
                    loading.compareAndSet(true, false);
                    if(view!=null) {
                        view.onRequestFailed();
                    }
                }

                @Override
                public void onSuccess(String message, OrderListResult result) {
                    // Flag first, then the view, then notifyChanged, so the queued load sees the
                    // flag cleared.
                    loading.compareAndSet(true, false);
                    if(view!=null){
                        view.showOrderInfo(result);
                    }
                    notifyChanged();
                }
            }, view.getLifeCycleSubject());
        }
    }

    /**
     * Removing the observers keeps pending requestOrders calls from loading for a detached view.
     */
    @Override
    public void detachView(){
        super.detachView();
        observable.deleteObservers();
    }
}
