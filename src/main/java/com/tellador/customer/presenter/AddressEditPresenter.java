/*
 * Sends address create, delete and update requests through AddressRepository and reports each
 * result to an OrderActionView. Each method builds its own HttpResultObserver. The failure
 * callback shows the server message as an error toast and then updates the view. Session expiry
 * calls onRequestFailed, and success calls finishView. The presenter keeps no state between
 * requests besides the repository reference, so the three calls are independent and may overlap.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.callback.OrderActionView;
import com.tellador.customer.model.AddressRepository;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.util.ToastUtil;

public class AddressEditPresenter extends BasePresenter<OrderActionView> {
    /**
     * Obtained once from AddressRepository.getInstance when the presenter is built and used by all
     * three request methods.
     */
    private AddressRepository addressRepo = AddressRepository.getInstance();

    public AddressEditPresenter(OrderActionView view) {
        super(view);
    }

    /**
     * 添加收货地址
     *
     * @param address 收货地址
     */
    public void addAddress(AddressListResult address) {
        // The view's lifecycle subject is read as soon as addAddress runs, so the view must be
        // attached at that moment. The session and success callbacks test view for null before
        // using it.
        addressRepo.saveAddress(address, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.e(msg);
                view.showLoading();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult entity) {
                if (view != null) {
                    // The response is an EmptyResult, so finishing the view is the only signal
                    // that the save went through.
                    view.finishView();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 删除地址
     *
     * @param addressId 地址ID
     */
    public void deleteAddress(int addressId) {
        // Same callback layout as addAddress, except that failure and session expiry call
        // showPrompt instead of showLoading.
        addressRepo.deleteAddress(addressId, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.e(msg);
                view.showPrompt();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                    view.showPrompt();
                }

            }

            @Override
            public void onSuccess(String msg, EmptyResult entity) {
                if (view != null) {
                    view.finishView();
                }
            }
        }, view.getLifeCycleSubject());
    }

    /**
     * 修改地址
     *
     * @param address 地址信息
     */
    public void updateAddress(AddressListResult address) {
        // Matches addAddress callback for callback; only the repository method differs, and it
        // receives the whole address object.
        addressRepo.editAddress(address, new HttpResultObserver<EmptyResult>() {

            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.e(msg);
                view.showLoading();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if (view != null) {
                    view.onRequestFailed();
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult entity) {
                if (view != null) {
                    view.finishView();
                }
            }
        }, view.getLifeCycleSubject());
    }
}
