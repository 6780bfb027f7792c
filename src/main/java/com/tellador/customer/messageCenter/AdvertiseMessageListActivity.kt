/*
 * Lists system announcements. onCreate binds a RecyclerViewAdapterHelper of MessageResult to the
 * recycler and attaches an empty-state view. It then asks MessageRepository.fetchMessages for
 * TYPE_ORDER, with 0 as the third argument. Results come back through a Consumer, are appended to
 * the helper's list, and the recycler is refreshed. Tapping a row repackages it as a SimpleMessage
 * and opens AdvertiseMessageDetailActivity.
 */
package com.tellador.customer.messageCenter

import android.os.Bundle
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTypeMessageListBinding
import com.tellador.customer.model.MessageRepository
import com.tellador.customer.model.entity.res.MessageResult
import com.tellador.customer.model.entity.res.SimpleMessage
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.notifyAdapter
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.adapter.ViewBinderHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 说明:消息管理-系统公告
 */

class AdvertiseMessageListActivity : BaseLifeCycleActivity() {

    /**布局根绑定*/
    private val rootBinding: ActivityTypeMessageListBinding by lazy {
        // The lazy binding is first used after setContentView in onCreate, so it binds against the
        // inflated layout.
        ActivityTypeMessageListBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_message_list)
        ViewUtils.setCommonTitle(this, "系统公告")

        val adapterHelper = RecyclerViewAdapterHelper<MessageResult>()

        val recyclerView = rootBinding.myRecyclerView


        // This is called first so that getDataList and recyclerView.adapter, both read below, are
        // taken after the helper is bound to the recycler.
        adapterHelper.bind(this, R.layout.item_advertise_type_message_list, recyclerView)
        adapterHelper.setDividerEnabled(false)

        val helperList = adapterHelper.getDataList()

        // Each delivery is appended rather than replacing the list, so repeated callbacks add
        // rows. If getDataList returned null, nothing is added but the recycler is still notified.
        fun addDataUnit(dataList: List<MessageResult>) {
            helperList?.addAll(dataList)
            rootBinding.myRecyclerView.notifyAdapter(null)
        }

        // One ViewBinderHelper serves every row. Each bind call first points it at that holder's
        // title and description views, then sets the text, so the view setters must stay before
        // the text setters.
        val viewBindHelper = ViewBinderHelper()
        adapterHelper.setBindListener { holder, item ->
            viewBindHelper.setPrimaryTextView(holder.findView(R.id.titleTv))
            viewBindHelper.setSecondaryTextView(holder.findView(R.id.descTv))
            // updateTime is read as epoch milliseconds and formatted with the yyyy/MM/dd HH:mm
            // pattern in the default locale.
            val dateString=dateFormat.format(Date(item.updateTime))
            QuickHolderHelper.bindToHolder(holder, R.id.timeText, dateString)
            QuickHolderHelper.bindToHolder(holder, R.id.labelImgIv, R.mipmap.ic_msg_tyoe_system)
            viewBindHelper.setPrimaryText(item.title)
            viewBindHelper.setSecondaryText(item.content)
        }

        adapterHelper.setItemClickListener { _, item ->
            val message= SimpleMessage(item.content,item.title,item.updateTime)
            val bundle= Bundle()
            bundle.putParcelable("simpleMsg",message)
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

        // The list counts as empty when the recycler has no adapter or zero items. Until the fetch
        // delivers at least one message, the empty icon and text are the expected state.
        EmptyLayoutHelper
            .Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_board)
            .setEmptyText("暂无任何系统公告哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0
            }
            .setAdapter(recyclerView.adapter)
            .attachToParent(rootBinding.contentFrameContainer)

        //查询数据
        MessageRepository.getInstance()
            .fetchMessages(
                this,
                MessageRepository.TYPE_ORDER,
                0,
                Consumer<List<MessageResult>> { dList -> addDataUnit(dList) })
    }

}
