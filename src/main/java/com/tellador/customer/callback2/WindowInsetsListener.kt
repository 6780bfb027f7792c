/*
 * Declares a prepare step and registration of an Observer that receives WindowInsetsCompat values.
 */
package com.tellador.customer.callback2

import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer

/**
 * 能够提供状态栏和导航栏高度的
 */
interface WindowInsetsListener {

    fun prepare()

    fun observeInsets(observer: Observer<WindowInsetsCompat>)
}
