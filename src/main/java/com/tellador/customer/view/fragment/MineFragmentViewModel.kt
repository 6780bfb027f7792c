/*
 * Keeps the latest user-center result handed in by a caller; the field starts as null and also
 * accepts null.
 */
package com.tellador.customer.view.fragment

import androidx.lifecycle.ViewModel
import com.tellador.customer.model.entity.res.UserCenterInfoResult

class MineFragmentViewModel : ViewModel() {
    private var userCenterInfo: UserCenterInfoResult? = null

    fun setUserCenterInfo(userCenterInfo: UserCenterInfoResult?) {
        this.userCenterInfo = userCenterInfo
    }

    /**
     * Only calls the base class, so the stored result is not reset here.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
