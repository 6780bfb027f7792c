package com.ixsatix.bclient.stores.enhance

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.util.ObjectEventBus
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration

// Other names under which callers use the fragment, lifecycle, insets and resource helpers of this
// package (FragmentEt, AppContextHolder, DensityUtil): each hands on to the one that does the work.

/** The fragment is attached to an activity that is not finishing. */
@get:JvmName("getIsAlive")
val Fragment.isAlive: Boolean get() = contextValid()
fun Fragment.isAlive(): Boolean = contextValid()
fun Fragment.isAttached(): Boolean = isAdded && contextValid()
fun Fragment.isContextValid(): Boolean = contextValid()
fun Fragment.isSafe(): Boolean = isAdded && contextValid()
fun Fragment.isViewAlive(): Boolean = view != null && contextValid()
val Fragment.isUsable: Boolean get() = contextValid()
val Fragment.isFragmentReady: Boolean get() = AppContextHolder.isFragmentReady(this)
fun isFragmentActive(fragment: Fragment): Boolean = fragment.contextValid()
fun isFragmentFirstCreate(fragment: Fragment): Boolean = fragment.contextValid()

/** Runs [block] once the fragment is resumed: now if it is, else at its next resume. */
fun Fragment.runWhenResumed(block: () -> Unit) = addOnResumeObserver(block)
fun Fragment.runAfterIsResumed(block: () -> Unit) = addOnResumeObserver(block)
fun Fragment.doOnResumed(block: () -> Unit) = addOnResumeObserver(block)
fun Fragment.lazyLoad(block: () -> Unit) = addOnResumeObserver(block)

/** Runs [block] at every resume of the fragment, the current one included. */
fun Fragment.doOnResume(block: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = block()
    })
}
fun Fragment.doInOnResume(block: () -> Unit) = doOnResume(block)
fun Fragment.runWhenVisible(block: () -> Unit, everyTime: Boolean) =
    if (everyTime) doOnResume(block) else addOnResumeObserver(block)

/** Runs [block] when the owner is destroyed. */
fun LifecycleOwner.doOnDestroy(block: () -> Unit) = lifecycle.addObserver(OnDestroyLifeObserver(block))
@JvmName("doOnDestroyOf")
fun doOnDestroy(owner: LifecycleOwner, block: () -> Unit) = owner.doOnDestroy(block)
fun Fragment.doOnDestroyView(block: () -> Unit) = viewLifecycleOwner.doOnDestroy(block)
fun Fragment.releaseWhen(block: () -> Unit) = (if (view != null) viewLifecycleOwner else this).doOnDestroy(block)

/** Runs [block] once the fragment has its view: now if it has, else when it is created. */
fun Fragment.runOnViewCreated(block: () -> Unit) {
    if (view != null) {
        block()
        return
    }
    viewLifecycleOwnerLiveData.observe(this, object : Observer<LifecycleOwner?> {
        override fun onChanged(owner: LifecycleOwner?) {
            if (owner == null) return
            viewLifecycleOwnerLiveData.removeObserver(this)
            block()
        }
    })
}
fun runWhenViewReady(fragment: Fragment, block: () -> Unit) = fragment.runOnViewCreated(block)
fun Fragment.runWhenReady(block: () -> Unit) = runOnViewCreated(block)
fun Fragment.runOnFragmentReady(block: () -> Unit) = runOnViewCreated(block)
fun runOnFragment(fragment: Fragment, block: () -> Unit) = fragment.runOnViewCreated(block)
fun runWithFragment(fragment: Fragment, block: () -> Unit) = fragment.runOnViewCreated(block)
fun Fragment.doAfterRender(block: () -> Unit) = runOnViewCreated { requireView().post { block() } }
fun Fragment.runIfAttached(block: () -> Unit) {
    if (isAdded) block()
}

/**
 * Runs [block] each time the owner starts: on its first start, which its one caller (a detail
 * screen) needs for its first load, and again on each return after a stop.
 */
fun proposeExecuteOntRestart(owner: LifecycleOwner, block: () -> Unit) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            block()
        }
    })
}

private val refreshEventListeners = ArrayList<(Any?) -> Unit>()

/**
 * Runs [block] on each event dispatched through ObjectEventBus while the owner lives and is the
 * latest living owner registered; when it is destroyed, the one registered before it takes over.
 */
fun observeRefreshEvent(owner: LifecycleOwner, block: () -> Unit) {
    val listener: (Any?) -> Unit = { block() }
    refreshEventListeners += listener
    ObjectEventBus.setListener(listener)
    owner.doOnDestroy {
        refreshEventListeners -= listener
        ObjectEventBus.setListener(refreshEventListeners.lastOrNull())
    }
}

/** Hands the fragment its status-bar insets now and on each change (observeInsets). */
fun Fragment.applyStatusBarInsets(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun Fragment.applyWindowInsets(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun Fragment.doOnApplyWindowInsets(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun Fragment.doOnSystemBarInsets(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun Fragment.setInsetsListener(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun Fragment.setTopInsetListener(block: (Insets) -> Unit) = observeInsets(this) { block(it) }
fun observeWindowInsets(fragment: Fragment, block: (Insets) -> Unit) = observeInsets(fragment) { block(it) }

fun View.hostWindow(): Window = getWindow(this)
fun Drawable.applyTo(view: ImageView) = view.setImageDrawable(this)

/** A divider of [heightDp] in [color], inset [startDp] and [endDp], after each row (and the last if [showLast]). */
fun RecyclerView.setDividerEdgeVisible(heightDp: Float, startDp: Float, endDp: Float, color: Int, showLast: Boolean) {
    val line = GradientDrawable().apply {
        setSize(-1, DensityUtil.dp2px(heightDp).coerceAtLeast(1))
        setColor(color)
    }
    addItemDecoration(FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).apply {
        setShowLastDivider(showLast)
        setDrawable(InsetDrawable(line, DensityUtil.dp2px(startDp), 0, DensityUtil.dp2px(endDp), 0))
    })
}

fun appContext(): Context = AppContextHolder.getContext()
fun printLog(msg: String) = AppContextHolder.printLog(msg)
fun logMessage(msg: String) = AppContextHolder.log(msg)

fun Float.dpToPx(): Int = DensityUtil.dp2px(this)
@JvmName("dpToPxOf") fun dpToPx(dp: Float): Int = DensityUtil.dp2px(dp)
fun Float.dpToPxFloat(): Float = DensityUtil.dp2pxF(this)
fun dp(dp: Float): Int = DensityUtil.dp2px(dp)
val Float.dp: Int get() = DensityUtil.dp2px(this)
val Int.dp: Int get() = DensityUtil.dp2pxInt(this)
val Float.dpF: Float get() = DensityUtil.dp2pxF(this)
val Float.sdp: Float get() = DensityUtil.dp2pxF(this)

fun getColor(resId: Int): Int = DensityUtil.getColor(resId)
fun getThemeColor(resId: Int): Int = DensityUtil.getColor(resId)
fun colorOf(resId: Int): Int = DensityUtil.getColor(resId)
fun Int.asColor(): Int = DensityUtil.getColor(this)
fun Int.colorRefValue(): Int = DensityUtil.getColor(this)
@get:JvmName("colorValueOf")
val Int.color: Int get() = DensityUtil.getColor(this)
fun colorDrawable(color: Int): ColorDrawable = ColorDrawable(color)
fun Int.asColorDrawable(): ColorDrawable = ColorDrawable(this)
fun Int.colorDrawableRef(): ColorDrawable = ColorDrawable(this)
fun Int.drawable(): Drawable = ColorDrawable(this)
fun String.drawable(): Drawable = createColorDrawableFromHex(this)
fun String.toColorDrawable(): ColorDrawable = createColorDrawableFromHex(this)
fun Int.asDrawable(): Drawable = DensityUtil.getDrawable(this)
fun Int.drawableRef(): Drawable = DensityUtil.getDrawable(this)
fun loadDrawable(resId: Int): Drawable = DensityUtil.getDrawable(resId)
fun Int.getResString(): String = DensityUtil.getString(this)
fun Int.stringRefValue(): String = DensityUtil.getString(this)
fun stringOf(resId: Int): String = DensityUtil.getString(resId)
fun textOf(resId: Int): String = DensityUtil.getString(resId)
