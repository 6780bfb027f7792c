/*
 * Shows a recent dynamic-record list screen. onCreate inflates the layout, binds it through its
 * root view and sets the toolbar title. It then builds a list adapter whose bind callback
 * data-binds each row to its RecordItem and loads one fixed image into it. Finally it attaches the
 * adapter and fills it with nine RecordItem instances.
 */
package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityRecentDynamicRecordListBinding
import com.tellador.customer.databinding.ItemVideoDynamicRecordLayoutBinding
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper

class RecentDynamicOprRecordListActivity : BaseLifeCycleActivity() {
    private lateinit var binding: ActivityRecentDynamicRecordListBinding
    private lateinit var adapter: ListSimpleAdapter<RecordItem>


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_recent_dynamic_record_list)
        // The binding attaches to the view tree that setContentView just inflated, so this must
        // follow it.
        binding = ActivityRecentDynamicRecordListBinding.bind(AppCompatActivityEt.getRootView(this))
        binding.toolbarIn.commonTitle.text = getString(R.string.dynamic_record)
        adapter = ListSimpleAdapter<RecordItem>(
            this,
            arrayListOf(),
            R.layout.item_video_dynamic_record_layout
        )
        // Runs for each row. Rows with a null holder or item are skipped. If the row view is not a
        // data-binding layout, bind yields null and the row is left unfilled.
        adapter.setBindCallback { holder, item, position ->
            if (holder != null && item != null) {
                DataBindingUtil.bind<ItemVideoDynamicRecordLayoutBinding>(holder.itemView)?.let {
                    it.setRecord(item)
                    // placeholder image until records carry their own
                    QuickHolderHelper.displayImage(
                        it.imgIv,
                        QuickHolderHelper.wrapUrl("https://files.example/androidApk/android_c_client/default.jpg")
                    )
                }
            }
        }
        binding.recyclerView.let {
            it.adapter = adapter
            // The nine items are identical apart from timestamp, so every row shows the same title
            // and subtitle.
            adapter.appendItems(
                listOf<RecordItem>(
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                    RecordItem(),
                )
            )
        }


    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * title and subTitle are fixed constants read through the getters. timestamp is 18000 ms
     * before construction and has no getter.
     */
    class RecordItem {
        private val title = "Title"
        fun getTitle(): String {
            return title
        }

        private val subTitle = "subTitle"
        fun getSubTitle(): String {
            return subTitle
        }

        private val timestamp = System.currentTimeMillis() - 18000
    }

}
