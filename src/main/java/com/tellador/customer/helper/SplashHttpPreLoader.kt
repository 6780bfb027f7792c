/*
 * Keeps an in-memory list of product types fetched through VideoModel when preload runs. A
 * successful fetch replaces the list, and a failure leaves it as it was. Readers get a read-only
 * view that reflects later reloads and is empty until the first success.
 */
package com.tellador.customer.helper

import android.content.Context
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.SlightFlawProductType
import java.util.Collections

object SplashHttpPreLoader {
    private val productTypes = ArrayList<SlightFlawProductType>()

    private fun preloadGoodsTypes(ctx:Context){
        VideoModel.slightFlawsGoodsType(ctx,{
            productTypes.clear()
            productTypes.addAll(it)
        },{})
    }

    /**
     * A view, not a copy, so callers see later clear and addAll changes.
     */
    fun getUnmodifiableTypes(): List<SlightFlawProductType> = Collections.unmodifiableList(productTypes)

    fun preload(ctx:Context){
        preloadGoodsTypes(ctx)
    }
}
