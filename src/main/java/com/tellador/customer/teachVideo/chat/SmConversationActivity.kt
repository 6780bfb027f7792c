/*
 * Hosts SmConversationFragment under an immersive status bar. The top inset reported by ViewUtils
 * sizes a spacer view, so the content starts below the status bar. The targetId extra is read
 * before the fragment is added.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tellador.customer.R
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.WindowUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

class SmConversationActivity :
    BaseLifeCycleActivity(R.layout.activity_sm_conversation_layout) {

    private lateinit var topLayout: RelativeLayout
    private lateinit var statusBarInsetView: View

    /**
     * The params are assigned back because that makes the view request a new layout; changing only
     * the height field would not.
     */
    private fun applyStatusBarHeight(height: Int) {
        val lp: ViewGroup.LayoutParams = statusBarInsetView.layoutParams
        lp.height = height
        statusBarInsetView.layoutParams = lp
    }

    /**
     * Keeps its empty default when the intent carries no targetId extra.
     */
    private var targetId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topLayout = findViewById(R.id.topLayout)
        statusBarInsetView = findViewById(R.id.statusBarInsetView)
        WindowUtil.setImmersiveStatusBar(window, true)
        ViewUtils.setActivityTopInsetListener(this) { ht -> applyStatusBarHeight(ht) }
        targetId = intent.getStringExtra("targetId") ?: targetId
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            // Added only on first create; after recreation the restored fragment is kept.
            add(R.id.fragmentContainer, SmConversationFragment())
            commit()
        }
    }
}
