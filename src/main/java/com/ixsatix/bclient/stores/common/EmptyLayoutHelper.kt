/*
 * Builds and controls a placeholder view that is shown when a list has no content. The builder
 * collects the text, icon, colors, background and callbacks. inflateEmptyView then creates the
 * view hidden, and attachToParent adds it to a container. Whether it shows is decided later by
 * calling isEmptyFunc. setAdapter registers an adapter observer so each data change re-checks
 * emptiness and reports it through emptyVisibleChange, and it unregisters that observer when the
 * activity is destroyed. Styling setters must run before inflateEmptyView to reach the new view,
 * while updateEmptyIcon and updateEmptyText change a view that already exists.
 */
package com.ixsatix.bclient.stores.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.res.ColorIds
import app.ui.res.ViewIds

import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.adapter.CustomAdapterDataObserver
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import com.ixsatix.bclient.stores.enhance.appContext
import com.ixsatix.bclient.stores.enhance.colorOf
import com.ixsatix.bclient.stores.widget.MarginTopSpace

class EmptyLayoutHelper {

  class Builder {

    /**
     * Invoked with this builder after the delayed visibility check in attachToParent, once for
     * each attachToParent call.
     */
    private var firstInitCallback: ((Builder) -> Unit)? = null
    private var emptyView: View? = null
    private var context: Context? = null
    @LayoutRes
    private var layoutRes: Int = 0
    /**
     * Decides emptiness; while it is null, updateEmptyState, the adapter observer and
     * attachToParent leave visibility untouched.
     */
    var isEmptyFunc: (() -> Boolean)? = null
      private set
    private var emptyVisibleChange: ((Boolean) -> Unit)? = null

    @DrawableRes
    private var emptyIconRes: Int = 0

    private var emptyText = ""
    private var textSize = 12f
    /**
     * Resolved when the builder is constructed, so a later theme change does not update this
     * default.
     */
    private var textColor = colorOf(ColorIds.main_text_color)
    private var background: Drawable? = null
    private var dataObserver: CustomAdapterDataObserver? = null
    private var viewBindCallBack: ((View) -> Unit)? = null
    /**
     * Set by inflateEmptyView so that a bind callback supplied after inflation still runs on the
     * view that already exists.
     */
    private var viewInflated = false

    fun setFirstInitCallback(firstInitViewComplete: ((Builder) -> Unit)): Builder {
      this.firstInitCallback = firstInitViewComplete
      return this
    }

    /**
     * Only drops the callbacks and the view reference; the view stays in its parent, and the text,
     * icon and colors are kept for the next inflation.
     */
    fun reset() {
      emptyVisibleChange = null
      isEmptyFunc = null
      emptyView = null
    }

    fun setEmptyVisibleChange(emptyVisibleChange: (Boolean) -> Unit): Builder {
      this.emptyVisibleChange = emptyVisibleChange
      return this
    }

    fun setBottomPadding(bottomPadding: Int) {
      // Applied after 50 ms to whatever view is current at that moment; if no view exists by then,
      // the padding is not applied.
      RxUtils.scheduleDelayed(50L) {
        val view = getEmptyView()
        if (view != null) {
          view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
        }
      }
    }

    fun setViewBindCallBack(viewBindCallBack: (View) -> Unit): Builder {
      this.viewBindCallBack = viewBindCallBack
      //如果视图已经绘制, 则立即执行
      if(viewInflated) {
        emptyView?.let(viewBindCallBack)
        // Cleared so a callback set again later does not run a second time on the same inflation.
        viewInflated = false
      }
      return this
    }

    fun setEmptyText(text: String): Builder {
      this.emptyText = text
      return this
    }

    fun getEmptyView() = emptyView

    /**
     * Does nothing until setIsEmptyFunc has been called.
     */
    fun updateEmptyState() {
      val emptyFunc = isEmptyFunc
      if(null != emptyFunc) {
        if (emptyFunc()) {
          showEmpty()
        } else {
          hideEmpty()
        }
      }
    }

    fun showEmpty() {
      emptyView?.isVisible = true
      emptyVisibleChange?.invoke(true)
    }

    /**
     * Hiding also stops the refresh spinner when the empty view is itself a SwipeRefreshLayout.
     */
    fun hideEmpty() {
      emptyView?.isVisible = false
      emptyVisibleChange?.invoke(false)
      stopRefreshing()
    }

    fun showViewById(id: Int) {
      emptyView?.findViewById<View>(id)?.isVisible = true
    }

    fun hideViewById(id: Int) {
      emptyView?.findViewById<View>(id)?.isVisible = false
    }

    fun setIsEmptyFunc(isEmptyFunc: () -> Boolean): Builder {
      this.isEmptyFunc = isEmptyFunc
      return this
    }

    /**
     * Each call inflates a new view and first detaches the previous one from its parent. When
     * layoutRes is 0, the layout named layout_empty_adapter_layout is looked up by name.
     */
    fun inflateEmptyView(parentViewGroup: ViewGroup?): Builder {
      if (this.layoutRes == 0) {
        this.layoutRes = AppCompatActivityEt.layoutIdByName(appContext(), "layout_empty_adapter_layout")
      }
      emptyView?.let {
        val parentView = it.parent
        if (parentView is ViewGroup) {
          parentView.removeView(emptyView)
        }
      }
      emptyView = ViewUtils.inflateLayout(context, layoutRes, parentViewGroup)
      val emptyTextTv = emptyView?.findViewById<TextView>(IdFetcherEt.getIdId("emptyTextTv"))
      emptyTextTv?.textSize = textSize
      emptyTextTv?.setTextColor(textColor)
      background?.let {
        emptyView?.background = it
      }
      // Starts hidden; attachToParent or the adapter observer sets the real visibility later.
      emptyView?.isVisible = false
      emptyView?.let {
        // Each inflated empty view gets the same id from ViewIds.
        it.id = ViewIds.codeEmptyView
        val iconId = AppCompatActivityEt.viewIdByName(appContext(), "emptyIconIv")
        val textId = AppCompatActivityEt.viewIdByName(appContext(), "emptyTextTv")
        val iconV = it.findViewById<ImageView>(iconId)
        val textV = it.findViewById<TextView>(textId)
        iconV.setImageResource(emptyIconRes)
        textV.text = emptyText
        viewBindCallBack?.invoke(it)
      }
      viewInflated = true
      return this
    }

    fun setEmptyIconRes(@DrawableRes iconRes: Int): Builder {
      this.emptyIconRes = iconRes
      return this
    }

    /**
     * Changes only the current view; emptyIconRes is not updated, so a later inflateEmptyView
     * brings back the configured icon, and the same holds for updateEmptyText.
     */
    fun updateEmptyIcon(iconRes: Int) {
      val iconId = AppCompatActivityEt.viewIdByName(appContext(), "emptyIconIv")
      emptyView?.findViewById<ImageView>(iconId)?.setImageResource(iconRes)
    }

    fun updateEmptyText(text: String) {
      val textId = AppCompatActivityEt.viewIdByName(appContext(), "emptyTextTv")
      emptyView?.findViewById<TextView>(textId)?.text = text
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int): Builder {
      // A view inflated from another layout is not the one a bind callback set next is meant for.
      if (layoutRes != this.layoutRes) viewInflated = false
      this.layoutRes = layoutRes
      return this
    }

    /**
     * Any stored observer is first unregistered from the given adapter, with failures logged and
     * not thrown, before a new one replaces it.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?): Builder {
      SafeUtils.runSafelyWithLog({
        dataObserver?.let { dataObserver ->
          adapter?.unregisterAdapterDataObserver(dataObserver)
        }
      }, false)
      // On each data change, the view is shown when isEmptyFunc reports empty and hidden
      // otherwise, and refreshing stops once content exists.
      dataObserver = CustomAdapterDataObserver {
        isEmptyFunc?.let { isEmptyFunc ->
          val isEmpty = isEmptyFunc()
          emptyView?.isVisible = isEmpty
          emptyVisibleChange?.invoke(isEmpty)
          if(!isEmpty) {
            stopRefreshing()
          }
        }
      }
      adapter?.registerAdapterDataObserver(dataObserver!!)
      // Cleanup at destroy needs an AppCompatActivity context; with any other context the cast
      // fails inside runSafely, and no cleanup is registered.
      SafeUtils.runSafely {
        (context as AppCompatActivity).lifecycle.addObserver(
          OnDestroyLifeObserver {
            SafeUtils.runSafely{
              if(null != dataObserver) {
                adapter?.unregisterAdapterDataObserver(dataObserver!!)
              }
            }
          }
        )
      }
      return this
    }

    fun setTextSize(size: Float): Builder {
      this.textSize = size
      return this
    }

    fun setTextColor(color: Int): Builder {
      this.textColor = color
      return this
    }

    fun setBackground(backgroundDr: Drawable): Builder {
      this.background = backgroundDr
      return this
    }

    fun setContext(ctx: Context): Builder {
      this.context = ctx
      return this
    }

    /**
     * Removing and then re-adding means repeated calls leave a single copy at the end of the
     * container; nothing happens before inflateEmptyView.
     */
    fun attachToParent(viewGroup: ViewGroup): Builder {
      emptyView?.let {
        viewGroup.removeView(it)
        viewGroup.addView(emptyView)
        // After 50 ms, visibility is computed, the first MarginTopSpace sibling of viewGroup is
        // refreshed on the next frame, and firstInitCallback fires.
        RxUtils.scheduleDelayed(50L) {
          isEmptyFunc?.let { func ->
            val isEmpty = func()
            emptyView?.isVisible = isEmpty
            emptyVisibleChange?.invoke(isEmpty)
          }
          viewGroup.post {
            SafeUtils.runSafely {
              val marginTopSpace =
                (viewGroup.parent as? ViewGroup)?.children?.firstOrNull { view ->
                  view is MarginTopSpace
                } as? MarginTopSpace
              marginTopSpace?.refresh()
            }
          }
          firstInitCallback?.invoke(this@Builder)
        }
      }
      return this
    }

    /**
     * Only a SwipeRefreshLayout has a refresh state, so other empty view types are left as they
     * are.
     */
    private fun stopRefreshing() {
      val emptyViewState = emptyView
      when(emptyViewState) {
        is SwipeRefreshLayout -> {
          emptyViewState.isRefreshing = false
        }
      }
    }
  }
}
