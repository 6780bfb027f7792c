/*
 * Wraps ToastUtil.show as a function value that toasts any given CharSequence.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.util.ToastUtil

private val charSequenceToastFirst: (CharSequence) -> Unit = {
            ToastUtil.show(it)
        }
