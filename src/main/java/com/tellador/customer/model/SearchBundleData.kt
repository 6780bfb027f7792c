/*
 * Carries a search keyword and product list through Android parcels. The constructor reads the
 * keyword, then the list, matching the order writeToParcel writes them, and passes the keyword to
 * search history on every construction.
 */
package com.tellador.customer.model

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.productsearch.SearchHistoryStore
import com.tellador.customer.util.SafeUtils

class SearchBundleData(p:Parcel?=null) : Parcelable {

    var keyword:String? = ""
    var products :ArrayList<ProductResult>? = null
    init {
        SafeUtils.runSafely{
            // With no parcel this sets keyword to null, replacing the empty default.
            keyword = p?.readString()
            SearchHistoryStore.saveHistory(keyword)
            val tempProducts = ArrayList<ProductResult>()
            p?.readList(tempProducts,ProductResult::class.java.classLoader)
            // Without a parcel, products ends up an empty list rather than null.
            products = ArrayList()
            products?.addAll(tempProducts)
        }
    }
    class BundleCreator :Parcelable.Creator<SearchBundleData>{
        override fun createFromParcel(source: Parcel?): SearchBundleData = SearchBundleData(source)

        override fun newArray(size: Int): Array<SearchBundleData?> = arrayOfNulls(size)

    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A null keyword is written as an empty string, so it reads back as empty rather than
        // null.
        dest?.writeString(keyword?:"")
        // the product list is always written, so the reader's readList stays in step
        dest?.writeList(products)
    }



    override fun describeContents(): Int = 0

    companion object{
        @JvmField
        val CREATOR = BundleCreator()
    }

}
