/*
 * Reacts to a location permission result for ConvenienceStoresFragment. When access is not
 * authorized and coarse location is still denied, it asks again through the fragment's permission
 * helper with an explanatory message. In each path that requests a location, the fragment
 * refreshes its data once a fix arrives, and the no-location prompt is hidden later on the view's
 * queue. When access is authorized but MyApplication holds no location, it requests one the same
 * way; otherwise nothing happens.
 */
package com.tellador.customer.view.fragment

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import com.tellador.customer.app.MyApplication
import com.tellador.customer.helper.LocationHelper
import com.tellador.customer.util.SafeUtils

class PermissionResultHandler(
    private val fragment: ConvenienceStoresFragment
) : ((Boolean?, Boolean?) -> Unit) {
    override fun invoke(authorized: Boolean?, rationale: Boolean?) {
        handleLocationPermission(authorized, rationale)
    }

    private fun handleLocationPermission(authorized: Boolean?, rationale: Boolean?) {
        // A null authorized value throws NullPointerException here.
        if (!authorized!!) {
            // Without an attached activity, the unauthorized branch does nothing.
            if (fragment.activity != null) {
                if (PermissionChecker.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PermissionChecker.PERMISSION_GRANTED
                ) {
                    fragment.getPermissionHelper()!!.requestLocationWithDesc((fragment.activity as AppCompatActivity?)!!, "app需要获取定位权限，请到设置中打开") {
                        LocationHelper.requestLocation(
                            {
                                fragment.refreshData()
                            }
                        )
                        // Posting defers the hide until the view's queue runs; runSafely wraps the
                        // call, and no post happens if the view is gone.
                        fragment.view?.post {
                            SafeUtils.runSafely { fragment.getNoLocationPrompt()!!.hide(fragment.requireContext()) }
                        }
                    }
                } else {
                    LocationHelper.requestLocation(
                        {
                            fragment.refreshData()
                        }
                    )
                    fragment.view?.post {
                        SafeUtils.runSafely { fragment.getNoLocationPrompt()!!.hide(fragment.requireContext()) }
                    }
                }
            }
        } else if (MyApplication.peekInstance().getLocation() == null) {
            LocationHelper.requestLocation(
                {
                    fragment.refreshData()
                }
            )
            fragment.view?.post {
                SafeUtils.runSafely { fragment.getNoLocationPrompt()!!.hide(fragment.requireContext()) }
            }
        }
    }
}
