/*
 * HTTP result observer: failures toast the error message, or an empty one if null; success does
 * nothing unless a subclass overrides it; an expired session opens login.
 */
package com.tellador.customer.shoppingcart

import androidx.appcompat.app.AppCompatActivity
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.lang.ref.WeakReference

open class RequestCallback<T>(activity: AppCompatActivity? = null) : HttpResultObserver<T>() {
    /**
     * Weak so a pending request does not keep the activity alive; it stays null when no activity
     * is given, and session expiry then does nothing.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null

    init {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }

    override fun onFailure(errorNo: Int?, errorMsg: String?) {
        ToastUtil.show(errorMsg ?: "")
    }

    override fun onSuccess(message: String?, t: T) {}

    override fun onSessionExpired(errorNo: Int?, errorMsg: String?) {
        if (activityRef?.get() != null) {
            ActivityLauncher.startActivityWithOptions(activityRef!!.get()!!, LoginActivity::class.java,null,true)
        }
    }
}
