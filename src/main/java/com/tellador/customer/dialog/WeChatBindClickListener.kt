/*
 * Click handler that opens BindPaymentActivity for the WeChat method. It puts bindType 1 into a
 * Bundle and, when the repository already holds a model for key 1, adds it under payModel.
 */
package com.tellador.customer.dialog

import android.os.Bundle
import android.view.View
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.tellador.customer.model.WealthRepository
import com.tellador.customer.withdraw.BindPaymentActivity

class WeChatBindClickListener(
    private val repository: WealthRepository) :View.OnClickListener{
    override fun onClick(view: View?) {
        val weChatModel = repository.getPaymentModel(1)
        val bundle = Bundle()
        bundle.putInt("bindType",1)
        weChatModel?.let {
            bundle.putParcelable("payModel",it)
        }
        ActivityLauncher.startActivityWithBundle(view!!.context, BindPaymentActivity::class.java, bundle)
    }
}
