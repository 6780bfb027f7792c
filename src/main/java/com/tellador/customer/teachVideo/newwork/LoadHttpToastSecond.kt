/*
 * Wraps ToastUtil.show as a function value that toasts a given message string.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.util.ToastUtil

private val loadHttpToastSecond: (String) -> Unit = { ToastUtil.show(it)  }
