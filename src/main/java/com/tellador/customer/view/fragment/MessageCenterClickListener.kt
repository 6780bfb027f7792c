/*
 * Opens MessageCenterActivity from the clicked view's context through ActivityLauncher, passing
 * null and true; one shared instance serves every click.
 */
package com.tellador.customer.view.fragment

import android.view.View
import com.tellador.customer.messageCenter.MessageCenterActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

object MessageCenterClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ActivityLauncher.startActivityWithOptions(
            v.context,
            MessageCenterActivity::class.java,
            null,
            true
        )
    }
}
