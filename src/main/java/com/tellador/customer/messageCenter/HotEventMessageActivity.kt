/*
 * Lists hot events. onCreate binds a RecyclerViewAdapterHelper of HotEventsMessageResult to the
 * recycler and adds an empty-state view. It then asks MessageRepository.fetchHotEvents for
 * TYPE_ACTIVITY, with 0 as the third argument. Results arrive through a Consumer, are appended to
 * the helper's list, and the recycler is refreshed. Each row shows the event name, content and
 * image, and a tap reuses AdvertiseMessageDetailActivity as the detail screen.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageRepository
import com.tellador.customer.model.entity.res.HotEventsMessageResult
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.notifyAdapter
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * 说明:热门活动消息
 */

class HotEventMessageActivity : BaseLifeCycleActivity() {
    private val rootBinding: ActivityTypeMessageListBinding by lazy {
        // The lazy binding is first touched after setContentView, so it binds to the inflated
        // activity_type_message_list layout.
        ActivityTypeMessageListBinding.bind(AppCompatActivityEt.getRootView(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtils.setCommonTitle(this, "热门活动")

        val adapterHelper = RecyclerViewAdapterHelper<HotEventsMessageResult>()

        val recyclerView = rootBinding.myRecyclerView


        // Binding comes before getDataList and recyclerView.adapter are read, so both refer to the
        // helper bound to this recycler.
        adapterHelper.bind(this, R.layout.item_hotevents_type_message_list, recyclerView)
        adapterHelper.setDividerEnabled(false)

        val helperList = adapterHelper.getDataList()

        // Each delivery adds to the existing rows. When getDataList gave null, the refresh still
        // runs with no new items.
        fun addDataUnit(dataList: List<HotEventsMessageResult>) {
            helperList?.addAll(dataList)
            rootBinding.myRecyclerView.notifyAdapter(null)
        }

        val viewBindHelper = ViewBinderHelper()
        // The single ViewBinderHelper is re-pointed at each holder's title, description and image
        // views before any value is set. For that reason the view setters must keep preceding the
        // value setters.
        adapterHelper.setBindListener { holder, item ->
            viewBindHelper.setPrimaryTextView(holder.findView(R.id.titleTv))
            viewBindHelper.setSecondaryTextView(holder.findView(R.id.descTv))
            viewBindHelper.setImageView(holder.findView(R.id.imgIv))
            // A null name is shown as an empty title.
            viewBindHelper.setPrimaryText(item.name ?: "")
            viewBindHelper.setSecondaryText(item.content.toString())
            viewBindHelper.loadImageAuto(item.img)

        }

        // The tapped event goes to the detail screen as its "simpleMsg": name as the title, content
        // and creation time.
        adapterHelper.setItemClickListener { _, item ->
            val bundle = Bundle()
            // A null name or content becomes an empty string. The detail screen receives
            // createTime where the announcement list passes updateTime.
            bundle.putParcelable("simpleMsg", SimpleMessage(item.content ?: "", item.name ?: "", item.createTime))
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this,
                    AdvertiseMessageDetailActivity::class.java,
                    bundle,
                    true,
                    null
                )
            }
        }

        // The list counts as empty when there is no adapter or zero items, so the empty icon and
        // text stay until the fetch delivers at least one event.
        EmptyLayoutHelper
            .Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_act)
            .setEmptyText("暂无任何热门活动哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0
            }
            .setAdapter(recyclerView.adapter)
            .attachToParent(rootBinding.contentFrameContainer)

        //查询数据
        MessageRepository.getInstance()
            .fetchHotEvents(
                this,
                MessageRepository.TYPE_ACTIVITY,
                0,
                Consumer<List<HotEventsMessageResult>> { dList -> addDataUnit(dList) })
    }
}
