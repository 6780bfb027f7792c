/*
 * Uses the shared ShoppingCartModel singleton both for requests and as the cart's store.
 * loadCartList writes each fresh list into the model and then shows the model's items, and
 * cartItems and getCartNumber read from the model. A successful add and a count change above zero
 * both end in loadCartList, so the view shows the list the server returns after the change.
 */
package com.tellador.customer.shoppingcart

import android.content.Context
import androidx.core.util.Consumer
import com.tellador.customer.callback.CartItemsView
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.res.AddShoppingCartResult
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ShoppingCartListResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.util.ToastUtil

/**
 * Cart actions of a product page: add a product, read the cart and change the count of one cart
 * entry. Results go to the CartItemsView; the cart itself is kept by ShoppingCartModel.
 */
class ShoppingCartPresenter(private val view: CartItemsView) {
    private val cartModel = ShoppingCartModel.getInstance()

    /** The cart entries of the last load. */
    val cartItems: List<ShoppingCartResult>
        get() = cartModel.cartItems

    fun addToCart(productId: Int, goodId: Int) {
        // The view must also be a Context; if it is not, the add is dropped silently and no
        // request is sent.
        val context = view as? Context ?: return
        // The callback ignores the add result and reloads the whole cart instead.
        cartModel.addToCart(context, productId, goodId, Consumer<AddShoppingCartResult> { loadCartList() })
    }

    fun loadCartList() {
        cartModel.getCartList(object : HttpResultObserver<List<ShoppingCartListResult>>() {
            override fun onSuccess(message: String?, data: List<ShoppingCartListResult>?) {
                // A null list is stored as empty, so the cart then reads as empty instead of
                // keeping the previous items.
                cartModel.setCartItems(data ?: emptyList())
                view.showCartItemsList(cartModel.cartItems)
            }

            override fun onFailure(status: Int?, message: String?) {
                ToastUtil.show(message)
            }

            override fun onSessionExpired(status: Int?, message: String?) {
                // Session expiry goes to the view with no toast.
                view.onRequestFailed()
            }
        }, view.lifeCycleSubject)
    }

    /** How many of the product the cart holds (0 when none). */
    fun getCartNumber(productId: Int): Int = cartModel.getProductCount(productId)

    /** Sets the count of one cart entry; at 0 the entry is gone and the view is told so. */
    fun updateCartNumber(cartId: Int, number: Int) {
        cartModel.updateCartNumber(cartId, number, object : HttpResultObserver<EmptyResult>() {
            override fun onSuccess(message: String?, data: EmptyResult?) {
                // At 0 or below no reload is made; for number 3 the cart is reloaded to show the
                // new count.
                if (number <= 0) view.showCartEmpty() else loadCartList()
            }

            override fun onFailure(status: Int?, message: String?) {
                ToastUtil.show(message)
            }

            override fun onSessionExpired(status: Int?, message: String?) {
                view.onRequestFailed()
            }
        }, view.lifeCycleSubject)
    }
}
