/*
 * Binds saved-collection entries into list rows that show each product's image, name and price,
 * with buttons to find similar items, share, and add to cart. onCreateViewHolder inflates a row
 * and styles its two text buttons and cart icon with outlined shapes. bindItem then fills that row
 * for one entry and rebinds every click handler to it. The cart and share clicks go through a
 * listener and a share helper that the owner passes in through the setters. If either one is
 * unset, its click does nothing.
 */
package com.tellador.customer.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import app.image.loader.ImageLoaderProxy
import shape.drawable.builder.ShapeBuilder
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.entity.res.CollectListResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.share.ThirdPartyShareHelper
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder
import java.text.DecimalFormat

class MineCollectAdapter(context: Context, mDataList: List<CollectListResult>) : RecyclerBaseAdapter<CollectListResult>(context, mDataList) {

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 12.50 becomes "12.5" and 12.0
     * becomes "12". It is used only for the share text, not for the price shown in the row.
     */
    private val priceFormat by lazy {
        DecimalFormat("#.##")
    }

    /**
     * 购物车点击事件
     */
    private var itemClickListener: Consumer<ProductResult>? = null

    /**
     * 分享 helper
     */
    private var shareHelper: ThirdPartyShareHelper? = null

    override fun bindItem(holder: ViewHolder?, item: CollectListResult?, position: Int) {
        if (holder == null || item == null) return
        val imgV = holder.findView<ImageView>(R.id.imgV)
        val titleTv = holder.findView<TextView>(R.id.titleTv)
        val addDiscountTv = holder.findView<TextView>(R.id.addDiscount)
        val findYouLikeTv = holder.findView<TextView>(R.id.findYouLikeTv)
        val findShareTv = holder.findView<TextView>(R.id.findShareTv)
        // The handlers are set here rather than in onCreateViewHolder because they capture the
        // entry at this position. Binding a recycled holder replaces them, so a tap never acts on
        // the entry the row showed before.
        findYouLikeTv.setOnClickListener { v ->
            launchProductDetail(v.context, item)
        }
        findShareTv.setOnClickListener {
            val product = item.product ?: return@setOnClickListener
            // The share description is the name with the formatted price appended and no
            // separator. For example, "Tea" at 9.9 gives "Tea9.9".
            val priceStr = priceFormat.format(product.price)
            // shareHelper is read when the user taps, so a helper set after binding still applies.
            shareHelper?.showShareDialog(
                product.img,
                product.name,
                product.name + priceStr,
                product.productId.toString()
            )
        }
        val cartBtn = holder.findView<ImageView>(R.id.cartBtnIv)
        // Image, title, price and the cart click are set from the entry's product, and cleared
        // when the entry has none.
        item.product?.also { p ->
            if (!TextUtils.isEmpty(p.img)) {
                ImageLoaderProxy.instance.loadImage(imgV, p.img)
            } else {
                imgV.setImageResource(R.mipmap.default_image_load)
            }
            titleTv.text = p.name
            // The row's price comes from a string resource with p.price as its format argument,
            // not from priceFormat. Its decimals therefore depend on that resource's format.
            val priceStr =
                MyApplication.peekInstance().getString(R.string.text_mine_collect_discount, p.price)
            addDiscountTv.text = priceStr
            cartBtn.setOnClickListener {
                // itemClickListener is read when the user taps, so a listener set after binding
                // still takes effect. It receives the product of the tapped row.
                itemClickListener?.accept(p)
            }
        } ?: run {
            // Each view is reset explicitly because a recycled holder would otherwise keep the
            // previous entry's image, texts and cart action.
            imgV.setImageResource(R.mipmap.default_image_load)
            titleTv.text = null
            addDiscountTv.text = null
            cartBtn.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            ViewUtils.inflateLayout(
                parent.context,
                R.layout.item_mine_collect_adapter,
                parent
            ),
        )
        val findYouLikeTv = holder.findView<TextView>(R.id.findYouLikeTv)
        val findShareTv = holder.findView<TextView>(R.id.findShareTv)
        val cartBtn = holder.findView<ImageView>(R.id.cartBtnIv)
        //查看找同款
        ShapeBuilder.newBuilder().fillColorRes(R.color.white).shape(GradientDrawable.RECTANGLE)
            .strokeWidth(DensityUtils.dp2px(1f)).strokeColor("#ffff2b6d").radius(14f)
            .applyTo(findYouLikeTv)
        //分享
        ShapeBuilder.newBuilder().fillColorRes(R.color.white).shape(GradientDrawable.RECTANGLE)
            .strokeWidth(DensityUtils.dp2px(1f)).strokeColor("#ffaaaaaa").radius(14f)
            .applyTo(findShareTv)
        //购物车
        val cartForeground = ShapeBuilder.newBuilder().fillColorRes(R.color.transparent).shape(GradientDrawable.OVAL)
            .strokeWidth(2).strokeColor("#ff6c2c50").radius(17f).build()
        // View.setForeground exists only from API 23, so on older devices the cart icon shows no
        // ring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cartBtn.foreground = cartForeground
        }
        return holder
    }

    private fun launchProductDetail(context: Context, result: CollectListResult) {
        // Does nothing for an entry without a product.
        val product = result.product ?: return
        FindYourLikeActivity.navigator.launchWithId(context, product.id, product)
    }

    fun getItemClickListener(): Consumer<ProductResult>? = itemClickListener

    fun getShareHelper(): ThirdPartyShareHelper? = shareHelper

    /**
     * A null listener disables the cart action without needing to rebind any rows.
     */
    fun setItemClickListener(itemClickListener: Consumer<ProductResult>?) {
        this.itemClickListener = itemClickListener
    }

    fun setShareHelper(shareHelper: ThirdPartyShareHelper?) {
        this.shareHelper = shareHelper
    }
}
