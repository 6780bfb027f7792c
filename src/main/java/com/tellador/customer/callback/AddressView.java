/*
 * Extends BaseView with two callbacks that each take a list of AddressListResult records and a
 * hasNextPage flag.
 */
package com.tellador.customer.callback;

import com.tellador.customer.model.entity.res.AddressListResult;

import java.util.List;

public interface AddressView extends BaseView{
    void showAddresses(List<AddressListResult> list, boolean hasNextPage);
    void showMoreAddresses(List<AddressListResult> list, boolean hasNextPage);
}
