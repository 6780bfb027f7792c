/*
 * A letter-item bind callback that does nothing, for places where a (ViewHolder, String) binder is
 * required but nothing should change.
 */
package com.tellador.customer.teachVideo.chat

import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 为字母搜索项设置的 空实现。
 *
 */
internal object BindNoOp : (ViewHolder, String) -> Unit {

    fun bindNoOp(holder: ViewHolder, letter: String) {
    }

    override fun invoke(holder: ViewHolder, letter: String) = bindNoOp(holder, letter)
}
