package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.TellaDorYun

/**
 * T is unused; every accepted PageInfoResult<TellaDorYun> reaches callback as is, with no
 * filtering.
 */
class PageInfoResultConsumer<T>(private val callback: (PageInfoResult<TellaDorYun>) -> Unit) :
    Consumer<PageInfoResult<TellaDorYun>> {
    override fun accept(result: PageInfoResult<TellaDorYun>) {
        callback(result)
    }
}
