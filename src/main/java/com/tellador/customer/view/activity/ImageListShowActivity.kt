/*
 * Shows image URLs as swipeable full-screen pages, opening at a chosen index. Launcher.start packs
 * the URLs and the index as extras. The callback given to OnResumeLifeObserver reads them into
 * imageList and selectedIndex, refreshes the adapter and moves the pager. The adapter creates
 * blank ImageViews and loads a page's image only when that page becomes primary.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityEvaluateImgsShowBinding
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher

class ImageListShowActivity : AppCompatActivity(R.layout.activity_evaluate_imgs_show) {
    /**
     * Bound lazily to the root view, so it may be touched only after super.onCreate has inflated
     * the constructor's layout.
     */
    private val rootBinding: ActivityEvaluateImgsShowBinding by lazy {
        ActivityEvaluateImgsShowBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private val pageName = "evaluate"

    /**
     * The adapter's data; getCount and setPrimaryItem read it.
     */
    private val imageList = ArrayList<String>()

    private var selectedIndex = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
        ViewUtils.setActivityTopInsetListener(this, Consumer<Int> { })
        rootBinding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = imageList.size

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            // Adds a blank full-size ImageView; its image is loaded later in setPrimaryItem.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                container.addView(imageView, ViewPager.LayoutParams().also {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                })
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as ImageView)
            }

            // Last position whose image was loaded. Starting at -1 makes the first primary page
            // load, and repeated setPrimaryItem calls for, say, position 2 load imageList[2] only
            // once.
            private var currentPosition = -1

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                super.setPrimaryItem(container, position, `object`)
                if (currentPosition != position) {
                    val url = imageList[position]
                    ImageLoaderProxy.loadImage(`object` as ImageView, url)
                    currentPosition = position
                }
            }

            override fun finishUpdate(container: ViewGroup) {
            }

        }

        // Does nothing when the extra list is null or empty, though selectedIndex is still
        // overwritten. Otherwise the list is emptied and announced, then the new URLs are added
        // and announced, and then the pager jumps to selectedIndex.
        lifecycle.addObserver(OnResumeLifeObserver {
            val imgList = intent?.getStringArrayListExtra("imgList")
            selectedIndex = intent?.getIntExtra("selectIndex", 0) ?: 0
            if (!imgList.isNullOrEmpty()) {
                imageList.clear()
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
                imageList.addAll(imgList)
                rootBinding.viewPager.adapter?.notifyDataSetChanged()
                rootBinding.viewPager.currentItem = selectedIndex
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object Launcher {
        @JvmStatic
        fun start(ctx: Context, selectIndex: Int, imageList: ArrayList<String>) {
            // Uses the keys the resume callback reads, so both must be renamed together.
            val extras = Bundle()
            extras.putInt("selectIndex", selectIndex)
            extras.putStringArrayList("imgList", imageList)
            ActivityLauncher.startActivityWithOptions(
                ctx, ImageListShowActivity::class.java, extras, false
            )
        }
    }
}
