/*
 * Hosts one full-page video fragment per lesson in a ViewPager2, with the lesson list kept in an
 * AsyncListDiffer so submitted lists are diffed and applied to the adapter. Each created fragment
 * reads its lesson lazily through a LessonProvider that calls back into getLessonAt and
 * positionProvider. Fragments are tracked two ways: a weak reference per position, and a
 * FragmentManager entry in a shared Bundle keyed "##fra" plus the position. findFragment reads the
 * Bundle entry first and then the weak reference. Stable item ids come from getItemKey, so
 * containsItem and getItemId must agree with it for FragmentStateAdapter to keep or drop saved
 * fragment state.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.tellador.customer.model.entity.res.LessonContentModel
import java.lang.ref.WeakReference

class FullVideoPageAdapter(
    activity: FragmentActivity, private val pageStyle: Int,
    private val pageMode: Int
) : FragmentStateAdapter(activity) {
    //加载图片时的回调，key-图片地址，value-ImageView，交由外部处理图片
    var imagePreloadListener: ((String, WeakReference<ImageView>) -> Unit)? = null

    //获取当前的位置
    var positionProvider: (() -> Int)? = null
    private var recyclerView: RecyclerView? = null
    private val fragmentState = bundleOf()
    private val fragmentManager: FragmentManager
    private val fragmentRefs = ArrayMap<Int, WeakReference<Fragment>>()
    private val listListener: AsyncListDiffer.ListListener<LessonContentModel> = object :
        AsyncListDiffer.ListListener<LessonContentModel> {
        override fun onCurrentListChanged(
            previousList: MutableList<LessonContentModel>,
            currentList: MutableList<LessonContentModel>
        ) {
        }
    }

    private val diffCallback = object : DiffUtil.ItemCallback<LessonContentModel>() {
        override fun areItemsTheSame(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Boolean {
            // Items count as the same only when both id and vid match; any other field change
            // becomes a content change.
            return oldItem.id == newItem.id && oldItem.vid == newItem.vid
        }

        override fun areContentsTheSame(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Any? {
            // Returns the payload 111 whenever id and vid match, so a changed item is rebound with
            // a payload instead of a full rebind; otherwise it falls back to the default payload.
            return if (oldItem.id == newItem.id && oldItem.vid == newItem.vid)
                111 else super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * Created on the first preload, so no helper exists until a page with an http URL is created.
     */
    private val videoPlayerPreLoadHelper: VideoPreloadHelper by lazy {
        VideoPreloadHelper()
    }

    /**
     * Diff results reach this adapter's notify methods through AdapterListUpdateCallback, and
     * currentList is replaced only once a diff is applied.
     */
    val mDiffer = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    init {
        mDiffer.addListListener(listListener)
        // The activity's supportFragmentManager is used both to write and to read the
        // fragmentState entries.
        fragmentManager = activity.supportFragmentManager
    }

    override fun containsItem(itemId: Long): Boolean {
        // FragmentStateAdapter asks this to decide which saved fragments to keep. Ids within the
        // position range also pass, matching getItemId's fallback to the position: with itemCount
        // 3, id 2 returns true even if no item key equals 2.
        return hasItemWithId(itemId) || itemId in 0 until itemCount
    }

    override fun createFragment(position: Int): Fragment {
        // The fragment gets its position as "adapterPos"; pageStyle goes to setLessonId and
        // pageMode to setVideoId, under those names.
        return VideoFullFullPageFragmentNewStyle().apply {
            val bundle = Bundle()
            bundle.putInt("adapterPos", position)
            arguments = bundle
            setLessonId(pageStyle)
            setVideoId(pageMode)
            setImageLoader(imagePreloadListener)//加载图片时的回调，key-图片地址，value-ImageView，交由外部处理图片
            setLessonProvider(object : VideoFullFullPageFragmentNewStyle.LessonProvider {
                override fun getPosition(): Int {
                    return positionProvider?.invoke() ?: 0//获取当前是哪一个viewpage2布局
                }

                override fun getLessonAt(index: Int): LessonContentModel? {
                    return this@FullVideoPageAdapter.getLessonAt(index)
                }
            })
        }.also {
            // Writing a new reference replaces any earlier one for the same position.
            fragmentRefs[position] = WeakReference(it)
            it.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // The fragment is recorded on both onCreate and onResume, so the Bundle entry
                    // for this position always points to the latest fragment that reached either
                    // state.
                    fragmentManager.putFragment(fragmentState, "##fra$position", it)
                }

                override fun onResume(owner: LifecycleOwner) {
                    fragmentManager.putFragment(fragmentState, "##fra$position", it)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Only the weak reference is cleared; the Bundle entry under "##fra" plus
                    // position is left as it is.
                    if (fragmentRefs.containsKey(position)) {
                        fragmentRefs[position]?.clear()
                    }
                }
            })
            //判断如果是网络数据，则先预加载视频数据
            val url = getLessonAt(position)?.url ?: ""
            // Only URLs starting with "http" are preloaded; a missing lesson or a null url becomes
            // "" and is skipped.
            if (url.startsWith("http")) {
                videoPlayerPreLoadHelper.preloadVideo(url)
            }
        }
    }

    /**
     * 通过位置查找对应的Fragment
     */
    fun findFragment(position: Int): Fragment? {
        // FragmentManager.getFragment throws when the stored fragment is no longer in the manager.
        // Any throw returns null straight away, without trying the weak reference.
        return try {
            var fragment = fragmentManager.getFragment(fragmentState, "##fra$position")
            if (fragment == null) {
                fragment = fragmentRefs[position]?.get()
            }
            fragment
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    val currentList: List<LessonContentModel>
        get() = mDiffer.currentList

    /**
     * Returns null for an empty list or any index outside 0 until itemCount.
     */
    fun getLessonAt(index: Int): LessonContentModel? =
        if (itemCount <= 0 || index !in 0 until itemCount) null
        else mDiffer.currentList[index]

    /**
     * The Runnable, if given, runs after the diff has been applied to currentList.
     */
    fun submitList(list: List<LessonContentModel>, data: Runnable?) {
        mDiffer.submitList(list, data)
    }

    override fun getItemCount() = mDiffer.currentList.size
    override fun getItemId(position: Int): Long {
        // Uses the lesson's key, or the position itself when there is no lesson at that index.
        return getLessonAt(position)?.let { getItemKey(it) } ?: position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Walks the whole current list, so each check is linear in the list size.
     */
    private fun hasItemWithId(itemId: Long) = mDiffer.currentList.indexOfFirst {
        getItemKey(it) == itemId
    } >= 0

    fun getItemKey(item: LessonContentModel): Long {
        // The key is the hash of the url (or of "" when url is null), plus id and vid, all added
        // as Long.
        return (item.url ?: "").hashCode().toLong() + item.id + item.vid
    }

}
