/*
 * Manages the cart screen: it loads the address list and the cart, keeps a local list of the cart
 * items whose status is 1, and sends quantity, address, subscription-time and clear-cart updates.
 * loadCart fills that local list and also stores the full response in the shared
 * ShoppingCartModel. updateCartItemNumber edits the local list after a server success and
 * clearCart reads ids from it, so until loadCart succeeds both see an empty list. Each request
 * passes the view's lifecycle subject, so view must be set at call time.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.CartView;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.model.entity.res.EmptyResult;
import com.tellador.customer.model.entity.res.PageInfoResult;
import com.tellador.customer.model.entity.res.ShoppingCartListResult;
import com.tellador.customer.model.entity.res.ShoppingCartResult;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.ShoppingCartModel;
import com.tellador.customer.model.AddressRepository;
import com.tellador.customer.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<CartView> {

    /**
     * Holds the status-1 items from the last loadCart, as adjusted by updateCartItemNumber;
     * getCartSize counts this list, not the shared model.
     */
    private List<ShoppingCartResult> cartItems = new ArrayList<>();
    private ShoppingCartModel cartRepository;
    private AddressRepository addressRepository;

    public ShoppingCartPresenter(CartView view) {
        super(view);
        this.cartRepository = ShoppingCartModel.getInstance();
        this.addressRepository = AddressRepository.getInstance();
    }

    public void loadAddresses(){
        // Requests page 1 with a page size of 9999999, so one page covers any list shorter than
        // that; only the page's getList() reaches the view.
        this.addressRepository.fetchAddressList(1, 9999999, new HttpResultObserver<PageInfoResult<AddressListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, PageInfoResult<AddressListResult> result) {
                if(view!=null){
                    view.showAddressList(result.getList());
                }
            }
        },view.getLifeCycleSubject());
    }
    public int getCartSize() {
        return this.cartItems.size();
    }

    public void loadCart() {
        this.cartRepository.getCartList(new HttpResultObserver<List<ShoppingCartListResult>>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, List<ShoppingCartListResult> list) {
                if(view!=null){
                    // Clears before refilling so repeated loads don't duplicate items. The nested
                    // loop flattens each group's getShoppingCarts() and keeps only status 1, e.g.
                    // groups with statuses [1, 0] and [1] leave two items.
                    cartItems.clear();
                    for (ShoppingCartListResult shoppingCartListResult : list) {
                        for (ShoppingCartResult shoppingCartResult : shoppingCartListResult.getShoppingCarts()) {
                            if(shoppingCartResult.getStatus()==1){
                                cartItems.add(shoppingCartResult);
                            }
                        }
                    }
                    // The shared model gets the whole grouped response, including items filtered
                    // out of the local list.
                    cartRepository.setCartItems(list);
                    view.showCartItems(cartItems);
                }
            }
        }, view.getLifeCycleSubject());
    }

    public void updateCartAddress(Integer addressId) {
        cartRepository.updateCartAddress(addressId, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if(view!=null){
                    // Success shows the empty cart state; the local list is not refreshed here.
                    view.showEmptyCart();
                }
            }
        },view.getLifeCycleSubject());
    }

    public void updateCartItemNumber(Integer cartId, Integer number) {
        this.cartRepository.updateCartNumber(cartId, number, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if(view==null){
                    return;
                }
                // Finds the first local item with the matching id: a positive number overwrites
                // its quantity (e.g. 3 sets quantity 3), while zero or less removes it. The break
                // right after a removal stops the for-each before it advances over the list it
                // just changed, which could throw ConcurrentModificationException. If no id
                // matches, the list is shown again unchanged.
                for (ShoppingCartResult item : cartItems) {
                    if(item.getId()==cartId){
                        if(number>0){
                            item.setNumber(number);
                        }else {
                            cartItems.remove(item);
                        }
                        break;
                    }
                }
                view.showCartItems(cartItems);
            }
        }, view.getLifeCycleSubject());
    }

    public void clearCart() {
        List<Integer> cartIds = new ArrayList<>();
        List<Integer> statusIds = new ArrayList<>();
        // Builds the same parallel lists as a status update, one id and a status of 1 per local
        // item, so an empty local list sends two empty lists.
        for (ShoppingCartResult cartItem : cartItems) {
            cartIds.add(cartItem.getId());
            statusIds.add(1);
        }
        cartRepository.updateCartStatus(cartIds,statusIds, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
                // After the toast, failure asks the view to show its cart count.
                view.showCartCount();
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if(view!=null){
                    // Success hands control to onCartCleared and leaves the local list as it was.
                    view.onCartCleared();
                }
            }
        },view.getLifeCycleSubject());
    }

    /**
     * The time is passed to updateSubscribeTime. On success the view reloads the cart.
     */
    public void updateSubscribeTime(Long subscribeTime) {
        this.cartRepository.updateSubscribeTime(subscribeTime, new HttpResultObserver<EmptyResult>() {
            @Override
            public void onFailure(Integer code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSessionExpired(Integer code, String msg) {
                if(view!=null){
                    view.onRequestFailed();
                }
            }

            @Override
            public void onSuccess(String msg, EmptyResult result) {
                if(view!=null){
                    view.refreshCart();
                }
            }
        },view.getLifeCycleSubject());
    }
}
