/*
 * Click handler that opens BindPaymentActivity for the Alipay method. It puts bindType 2 into a
 * Bundle and, when the repository already holds a model for key 2, adds it under payModel.
 */
package com.tellador.customer.dialog

import android.os.Bundle
import android.view.View
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.tellador.customer.model.WealthRepository
import com.tellador.customer.withdraw.BindPaymentActivity

class AliPayBindClickListener(
    private val repository: WealthRepository) :View.OnClickListener{
    override fun onClick(view: View?) {
        val aliPayModel = repository.getPaymentModel(2)
        val bundle = Bundle()
        bundle.putInt("bindType",2)
        aliPayModel?.let {
            bundle.putParcelable("payModel",it)
        }
        ActivityLauncher.startActivityWithBundle(view!!.context, BindPaymentActivity::class.java, bundle)
    }
}
