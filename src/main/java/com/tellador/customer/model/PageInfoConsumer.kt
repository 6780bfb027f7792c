package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.TellaDorYun

/**
 * Type parameter T is unused; the consumer always takes PageInfoResult<TellaDorYun> and forwards it
 * unchanged.
 */
class PageInfoConsumer<T>(private val callback: (PageInfoResult<TellaDorYun>) -> Unit) :
    Consumer<PageInfoResult<TellaDorYun>> {
    override fun accept(result: PageInfoResult<TellaDorYun>) {
        callback(result)
    }
}
