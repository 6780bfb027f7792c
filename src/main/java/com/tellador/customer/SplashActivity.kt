/*
 * Shows a three-page swipeable intro with a row of dot indicators, then hands over to
 * NewIndexActivity once the user settles on the last page. onCreate inflates the binding, wires
 * the pager and its listener, adds one dot per page and selects the first. The page listener
 * records scroll data in onPageScrolled and reads it in onPageScrollStateChanged to decide when to
 * leave, while onPageSelected moves the dot highlight. The result is set to RESULT_OK up front, so
 * the launching activity sees success whenever this one finishes.
 */
package com.tellador.customer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tellador.customer.databinding.ActivitySplashBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity() {
  private val pageCount = 3

  private val pages = mutableListOf(1, 2, 3)

  private lateinit var rootBinding: ActivitySplashBinding
  private fun setupViewPager() {
    rootBinding.viewPager.adapter = object : FragmentStatePagerAdapter(
      supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
      // The page count comes from pages, which has 3 entries, while the dots and the exit check
      // use pageCount, so the two must stay equal.
      override fun getCount(): Int = pages.count()

      // Positions outside 0 to 2 fall back to EmptyFragment.
      override fun getItem(position: Int): Fragment {
        return when (position) {
          0 -> Index1Fragment()
          1 -> {
            Index2Fragment()
          }
          2 -> {
            Index3Fragment()
          }
          else -> EmptyFragment()
        }
      }
    }
    rootBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      private var currentPosition = 0
      private var positionOffset = 0f
      private var positionOffsetPixels = 0
      override fun onPageScrollStateChanged(state: Int) {
        // Example: after a swipe onto the third page, the final onPageScrolled reports position 2
        // and offset 0, so 2 + 1 == 3 and goToMainPage runs once scrolling goes idle.
        if (state == ViewPager.SCROLL_STATE_IDLE
          && currentPosition + 1 == pageCount
          && positionOffset == 0f
          && positionOffsetPixels == 0
        ) {
          goToMainPage()
        }
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position
        this.positionOffset = positionOffset
        this.positionOffsetPixels = positionOffsetPixels
      }

      override fun onPageSelected(position: Int) {
        updatePoints(position)
      }
    })
  }

  private fun goToMainPage() {
    val intent = Intent(this, NewIndexActivity::class.java).also {
      it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    startActivity(intent)
    // The activity is finished 200 ms later on an IO thread. The weak reference lets it be
    // collected in the meantime, and in that case finish is skipped.
    val actWeakRef = WeakReference<Activity>(this)
    ThreadUtils.runOnIo {
      SystemClock.sleep(200)
      actWeakRef.get()?.finish()
    }
  }

  /**
   * 添加滑动点
   * @param position：添加第几个点
   */
  private fun addPointView(position: Int) {
    val imageView = DensityUtil.createImageView(this, Color.WHITE).apply {
      // updatePoints toggles isSelected, and this selector drawable uses that state to switch
      // between the two 8dp ovals.
      this.setImageDrawable(DrawableHelper.createSelectorDrawable(
        GradientDrawable().apply {
          this.shape = GradientDrawable.OVAL
          this.setColor(0xFFE5E5E5.toInt())
          this.setSize(DensityUtil.dp2px(8f), DensityUtil.dp2px(8f))
        },
        GradientDrawable().apply {
          this.shape = GradientDrawable.OVAL
          this.setColor(0xFFFF3E80.toInt())
          this.setSize(DensityUtil.dp2px(8f), DensityUtil.dp2px(8f))
        }
      ))
      layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply {
        // The last dot gets no end margin and the others get 12dp, so with 3 pages only dots 0 and
        // 1 carry the gap.
        this.marginEnd = if ((position + 1) == pageCount) 0 else DensityUtil.dp2px(12f)
      }
    }
    rootBinding.roundPointsLL.addView(imageView)
  }

  /**
   * 更新点
   */
  private fun updatePoints(position: Int) {
    val childCount = rootBinding.roundPointsLL.childCount
    // Positions with no matching dot are ignored, for example a call made before the dots are
    // added.
    if (childCount <= position) {
      return
    }
    repeat(childCount) { index ->
      val view = rootBinding.roundPointsLL.getChildAt(index)
      view.isSelected = index == position
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    rootBinding = ActivitySplashBinding.inflate(layoutInflater)
    setContentView(rootBinding.root)
    setupViewPager()
    repeat(pageCount) { position ->
      addPointView(position)
    }
    updatePoints(0)
    setResult(RESULT_OK)
  }
}
