/*
 * Binds ProductResult items to cards and reports taps by adapter position through two optional
 * Consumer listeners; the owner maps each position back to items. appendItems adds a page at the
 * end and notifies only the inserted range, so existing cards are not rebound.
 */
package com.tellador.customer.shoppingcart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * Grid of recommended products (image, name, price, sold count), each with an add-to-cart button
 * and a badge with its count in the cart. Cards are itemWidth wide.
 */
class ProductRecommendAdapter(private val context: Context, var items: MutableList<ProductResult>) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Applied to each card's layout params when the card is created, so changing it later affects
     * only cards created afterwards.
     */
    var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var onItemClickListener: Consumer<Int>? = null
    var onAddCartListener: Consumer<Int>? = null

    fun appendItems(list: List<ProductResult>?) {
        if (list.isNullOrEmpty()) return
        // start is taken before adding, so with 10 items and 5 new ones the inserted range covers
        // positions 10 to 14.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hot_classic, parent, false)
        // The inflated root has layout params because inflate got the parent with attachToRoot
        // false.
        view.layoutParams.width = itemWidth
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        ImageLoaderProxy.loadImage(holder.findView<ImageView>(R.id.productImgIv), item.img)
        holder.findView<TextView>(R.id.productTitleTv).text = item.name
        // The price uses the Double's default text after the escaped prefix, so 12.0 shows as 12.0
        // and 9.9 as 9.9.
        holder.findView<TextView>(R.id.priceTv).text = "\u00a5" + item.price
        holder.findView<TextView>(R.id.soldCountLabelV).text =
            context.getString(R.string.text_sold_count_format, item.number)
        val badge = holder.findView<TextView>(R.id.addCartCountIv)
        badge.text = item.cartCount.toString()
        // INVISIBLE rather than GONE keeps the badge's space, so the card does not shift when a
        // count appears.
        badge.visibility = if (item.cartCount > 0) View.VISIBLE else View.INVISIBLE
        holder.findView<View>(R.id.addToCartIv).setOnClickListener {
            // bindingAdapterPosition is read at tap time, not captured at bind, so it follows
            // later inserts. It can be NO_POSITION while the holder is being removed.
            onAddCartListener?.accept(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener { onItemClickListener?.accept(holder.bindingAdapterPosition) }
    }
}
