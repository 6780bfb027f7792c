/*
 * Binds an EmptyView to the base presenter without adding requests or state of its own.
 */
package com.tellador.customer.presenter;

import com.tellador.customer.presenter.base.BasePresenter;
import com.tellador.customer.callback.EmptyView;

public class PlaceholderPresenter extends BasePresenter<EmptyView> {
    public PlaceholderPresenter(EmptyView view) {
        super(view);
    }
}
