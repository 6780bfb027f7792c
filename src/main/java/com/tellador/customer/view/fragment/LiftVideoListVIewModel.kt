/*
 * Stores a page number and page size passed in by a caller, and sets both back to zero when the
 * ViewModel is cleared.
 */
package com.tellador.customer.view.fragment

import androidx.lifecycle.ViewModel

class LiftVideoListVIewModel : ViewModel() {
    private var page = 0
    private var pageSize = 0

    fun setPaging(page: Int, pageSize: Int) {
        this.page = page
        this.pageSize = pageSize
    }

    override fun onCleared() {
        super.onCleared()
        this.page = 0
        this.pageSize = 0
    }
}
