/*
 * Fills a product row from a ProductResult: image (empty when null), name, quantity, price and an
 * underlined original price, and makes the row open that product's details. A null result leaves
 * the holder untouched.
 */
package com.tellador.customer.shoppingcart

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.QuickHolderHelper

object TopProductBinder: Function3<ViewHolder?, ProductResult?,Int,Unit> {
    override fun invoke(holder: ViewHolder?, result: ProductResult?, position: Int) {
        result?:return
        QuickHolderHelper.bindToHolder(holder,R.id.imgIv,result.img?:"")
        QuickHolderHelper.bindToHolder(holder,R.id.titleTv,result.name)
        QuickHolderHelper.bindToHolder(holder,R.id.countTv,"数量： ${result.number}")
        QuickHolderHelper.bindToHolder(holder,R.id.priceTv,"￥${result.price}")
        //原价数字
        val oldPriceSpanStr = SpannableStringBuilder("原价 ${result.originalPrice}").apply {
            // Start 3 skips the two-character label and its space, so only the price is
            // underlined; for originalPrice 99 the text has length 5 and the span covers 3 to 5.
            setSpan(UnderlineSpan(),3,this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        QuickHolderHelper.bindToHolder(holder,R.id.oldPriceTv,oldPriceSpanStr)
        holder!!.itemView.setOnClickListener(ProductClickListener(result))
    }
}
