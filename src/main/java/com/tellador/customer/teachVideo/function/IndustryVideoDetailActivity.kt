/*
 * Hosts one detail fragment for the lesson passed in the launch intent, drawn under a transparent
 * status bar. Window insets from the listener go into a LiveData that callers of observeInsets
 * subscribe to, tied to this activity's lifecycle. onDestroy removes those observers before the
 * base teardown runs.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tellador.customer.R
import com.tellador.customer.callback2.WindowInsetsListener
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

class IndustryVideoDetailActivity : BaseLifeCycleActivity(R.layout.activity_industry_detail_info) , WindowInsetsListener{
    private var lessonContent:LessonContentModel?= null
    private val insetsLiveData = MutableLiveData<WindowInsetsCompat>()

    override fun prepare() {
        insetsLiveData.removeObservers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the intent lacks the extra; the fragment then still receives the key with a
        // null value.
        lessonContent = intent?.getParcelableExtra("LessonContentModel")
        StatusBarUtils.setTransparentStatusBar(window)
        // Each update replaces the stored value, so an observer added later gets the latest insets
        // at once.
        ViewUtils.setWindowInsetsCompatListener(this){insetsLiveData.value = it }

        val transaction = supportFragmentManager.beginTransaction()
        val fm = IndustryDetailInfoFragment().apply {
            arguments = bundleOf(
                "LessonContentModel" to lessonContent
            )
        }
        // After a restore the fragment manager has already recreated the fragment, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) transaction.add(R.id.contentFrameLayout,fm)
        // The transaction holds the add only on a fresh start; a restored fragment is kept as is,
        // so this check skips an empty commit.
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    override fun onDestroy() {
        prepare()
        super.onDestroy()
    }

    override fun observeInsets(observer: Observer<WindowInsetsCompat>) {
        insetsLiveData.observe(this, observer)
    }
}
