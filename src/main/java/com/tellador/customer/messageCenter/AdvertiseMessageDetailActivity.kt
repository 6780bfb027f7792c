/*
 * Shows one announcement in full: onCreate reads the SimpleMessage passed under the "simpleMsg"
 * extra and fills the title, time and content views from it. Both list screens in this package
 * open it with that key.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityAdvertiseMessagedetailBinding
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 说明:广告消息详情
 */

class AdvertiseMessageDetailActivity : BaseLifeCycleActivity() {
    private val rootBinding: ActivityAdvertiseMessagedetailBinding by lazy {
        ActivityAdvertiseMessagedetailBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private var message: SimpleMessage? = null
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertise_messagedetail)
        message=intent?.getParcelableExtra("simpleMsg")
        ViewUtils.setCommonTitle(this, "公告详情")
        // With no extra, only the title bar is set and the views keep their layout defaults.
        if (message!=null){
            rootBinding.apply {
                titleTv.text = message?.title
                // A null updateTime falls back to the current time, so the screen then shows when
                // it was opened.
                timeTv.text = dateFormat.format(message?.updateTime ?: System.currentTimeMillis())
                contentTv.text = message?.content
            }
        }
    }
}
