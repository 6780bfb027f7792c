/*
 * Shows the current user's follow list for one focusType and lets the user open an entry or
 * unfollow it by swiping. onViewCreated builds the adapter, its diff callback, the swipe menu, the
 * click handlers and the empty view, then calls loadHttpData, which puts the server list into the
 * adapter's differ. An unfollow that succeeds posts a DeleteFocusEvent. onFocusDelete receives
 * that event and removes the matching row. The event bus registration spans onCreate to onDestroy,
 * so events can arrive while no view exists.
 */
package com.tellador.customer.teachVideo

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentSelectUserFocusVideoListBinding
import com.tellador.customer.databinding.ItemLayoutFocusVideoVerticalBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.DeleteFocusEvent
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.Subscribe
import kotlin.math.max

class SelectUserFocusVideoListFragment : Fragment(R.layout.fragment_select_user_focus_video_list) {

    /**
     * Binding of the current view, set in onViewCreated; it must not be read before
     * onViewCreated and is replaced each time the view is recreated.
     */
    private lateinit var rootBinding: FragmentSelectUserFocusVideoListBinding

    /**
     * 关注列表类型，0 时列出老师，其余列出用户
     */
    private var focusType = -1

    /**
     * Set at the end of onViewCreated, so it holds the adapter of the latest view; loadHttpData
     * submits through it and does nothing while it is still null.
     */
    private var adapter: ListSimpleAdapter<VideoFocusResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than with the view means the subscription outlives view
        // recreation; onFocusDelete must therefore check for a live view itself.
        EventBusUtils.register(this)
        // Bundle.getInt returns 0 for a missing key, so a bundle without "focusType" selects the
        // teacher list, as do missing arguments.
        focusType = arguments?.getInt("focusType") ?: 0
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Receives the event posted after any successful unfollow, whether this instance or another
     * registered one sent it. It removes the first row whose id equals the event's recordId. If no
     * row matches, nothing changes.
     */
    @Subscribe
    fun onFocusDelete(event: DeleteFocusEvent) {
        // With no view, rootBinding may be uninitialized or belong to a destroyed view, so the
        // event is ignored.
        if (isDetached || view == null) {
            return
        }
        val targetRecordId = event.recordId
        val recyclerView = rootBinding.recyclerView
        val adapter = recyclerView.originAdapter as ListSimpleAdapter<VideoFocusResult>
        val targetIndex = adapter.getDataList().indexOfFirst { it.id == targetRecordId }
        if (targetIndex >= 0) {
            // Copying before removal leaves the differ a distinct old and new list to compare.
            // Mutating the current list in place would leave nothing to diff.
            val newData = ArrayList<VideoFocusResult>(adapter.getDataList()).also {
                it.removeAt(targetIndex)
            }
            adapter.differ?.submitList(newData)
        }
    }

    /**
     * Used for the first load and for pull-to-refresh. Both outcomes stop the refresh spinner.
     * Failure keeps the existing rows and shows the error as a toast.
     */
    private fun loadHttpData() {
        if (context == null) {
            return
        }

        val context = requireContext()

        // focusType is sent with the request, so a teacher list and a user list come from the same
        // call.
        VideoModel.userCenterObtainVideoFocusList(context, focusType, {
            adapter?.differ?.submitList(it)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        }) {
            rootBinding.swipeRefreshLayout.isRefreshing = false
            ToastUtil.showToast(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentSelectUserFocusVideoListBinding.bind(view)
        val context = requireContext()

        ViewUtils.setDefaultColorScheme(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            loadHttpData()
        }

        val adapter = ListSimpleAdapter<VideoFocusResult>(
            context,
            ArrayList(),
            R.layout.item_layout_focus_video_vertical
        )

        // The row layout wraps the real content inside swipe_content. The binding is made from its
        // first child, so that child must be the item_layout_focus_video_vertical root.
        adapter.setBindCallback { holder, item, _ ->
            val swipeContent =
                holder!!.itemView.findViewById<View>(R.id.swipe_content) as ViewGroup

            val realItemContentView = swipeContent.getChildAt(0)
            val itemBinding =
                ItemLayoutFocusVideoVerticalBinding.bind(realItemContentView)
            QuickHolderHelper.bindValue(
                itemBinding.imgIv,
                QuickHolderHelper.scaledImage(AppContextHolder.dpToPxFloat(30f), item!!.avatarUrl)
            )
            QuickHolderHelper.bindValue(itemBinding.techNameTv, item.teacherName)

            // Binding an empty string clears text left by a recycled row.
            if (item.peerTrade.isNullOrEmpty()) {
                QuickHolderHelper.bindValue(itemBinding.peerTrade, "")
            } else {
                QuickHolderHelper.bindValue(
                    itemBinding.peerTrade,
                    "行业：${item.peerTrade}"
                )
            }

            // Teacher rows show stage and courseType and hide the school field. User rows show
            // city, education and school. Each branch falls back to a placeholder intro when its
            // own intro field is null.
            if (focusType == 0) {
                setTextAndAlpha(itemBinding.cityTextTv, item.stage)
                setTextAndAlpha(itemBinding.educationTv, item.courseType)
                setTextAndAlpha(itemBinding.schoolTv, null)

                QuickHolderHelper.bindValue(
                    itemBinding.descText, item.teacherIntro ?: "暂无简介"
                )
            } else {
                setTextAndAlpha(itemBinding.cityTextTv, item.city)
                setTextAndAlpha(itemBinding.educationTv, item.education)
                setTextAndAlpha(itemBinding.schoolTv, item.school)

                QuickHolderHelper.bindValue(
                    itemBinding.descText, item.myIntro ?: "暂无简介"
                )
            }
        }

        // Rows are matched by record id, so an unfollowed row animates out rather than the whole
        // list rebinding. Contents compare with VideoFocusResult's equals.
        adapter.initDiffer(object :
            androidx.recyclerview.widget.DiffUtil.ItemCallback<VideoFocusResult>() {
            override fun areItemsTheSame(
                oldItem: VideoFocusResult,
                newItem: VideoFocusResult
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: VideoFocusResult,
                newItem: VideoFocusResult
            ): Boolean {
                return oldItem == newItem
            }
        })

        this.adapter = adapter

        // CancelMenuCreator gives every row one right-side unfollow button.
        rootBinding.recyclerView.setSwipeMenuCreator(CancelMenuCreator(context))
        rootBinding.recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            // 先关闭菜单
            menuBridge.closeMenu()

            // Only a menu event with direction -1 unfollows; the menu is closed first either way.
            if (menuBridge.direction == -1) {
                val item = adapter.getItem(adapterPosition) as VideoFocusResult
                // The larger of the two ids is used as the followed id, for example teacherId 0
                // and outId 57 give 57. The same rule feeds userId on item click.
                val teacherId = max(item.teacherId, item.outId)
                val recordId = item.id
                VideoModel.cancelFocus(context, teacherId, focusType, {
                    ToastUtil.showToastRes(R.string.cancel_focus_text)
                    // The row is not removed here. Removal happens when this event reaches
                    // onFocusDelete, matched by the record id captured above.
                    EventBusUtils.post(DeleteFocusEvent(recordId))
                })
            }
        }

        rootBinding.recyclerView.setOnItemClickListener { itemView, position ->
            val dataToDisplay = adapter.getItem(position) as VideoFocusResult
            val lastLessonContentModel = dataToDisplay.toLessonContentModel()
            // source -1 and userId set to the followed id configure the lesson model for opening
            // from the follow list.
            lastLessonContentModel.source = -1
            lastLessonContentModel.userId = max(dataToDisplay.teacherId, dataToDisplay.outId)
            // Teacher entries open the teacher detail screen with teacherId. Other entries pass
            // the lesson model in a bundle under "LessonContentModel".
            if (focusType == 0) {
                FamousTeacherDetailActivity.start(
                    requireContext(),
                    dataToDisplay.teacherId,
                    lastLessonContentModel
                )
            } else {
                val fragment = this@SelectUserFocusVideoListFragment
                val bundle = bundleOf("LessonContentModel" to lastLessonContentModel)
                // The launch is deferred, and isFragmentAlive is checked again when it runs, so a
                // fragment that went away in between starts nothing.
                SafeUtils.post(Runnable {
                    if (isFragmentAlive(fragment)) {
                        ActivityLauncher.startActivity(
                            fragment.activity!!,
                            ClickSeeUserVideoDetailActivity::class.java,
                            bundle,
                            true
                        )
                    }
                })
            }
        }

        rootBinding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        rootBinding.recyclerView.adapter = adapter

        // InsetDividerFunction styles each divider drawable before it is used.
        val dividerItemDecoration = ViewUtils.createVerticalDivider(
            context,
            1,
            InsetDividerFunction
        )
        rootBinding.recyclerView.addItemDecoration(dividerItemDecoration)

        // The empty view is shown and the list hidden whenever the adapter has zero items,
        // including after the last row is unfollowed.
        EmptyLayoutHelper.Builder().apply {
            this.setContext(context)
            this.setEmptyIconRes(R.mipmap.ic_empty_video_focus)
            this.setEmptyText("还没有添加关注哦～")
            this.inflateEmptyView(rootBinding.emptyContainer)
            this.setEmptyVisibleChange {
                rootBinding.recyclerView.visibility =
                    if (it) android.view.View.GONE else android.view.View.VISIBLE
            }
            this.setIsEmptyFunc {
                adapter.itemCount == 0
            }
            this.setAdapter(adapter)
        }
            .attachToParent(rootBinding.emptyContainer)

        // Runs on every view creation, so returning to this fragment reloads the list.
        loadHttpData()
    }

    /**
     * Alpha 0 hides an empty field but keeps the space it takes in the layout. Visibility GONE
     * would instead shift the neighbouring views.
     */
    private fun setTextAndAlpha(view: TextView, s: String?) {
        QuickHolderHelper.bindValue(view, s)
        view.alpha = if (s.isNullOrEmpty()) {
            0f
        } else {
            1f
        }
    }

    /**
     * Colors the divider light grey and indents it 110dp from the left.
     */
    private object InsetDividerFunction :
        Function<GradientDrawable, android.graphics.drawable.Drawable?> {
        override fun apply(dividerDrawable: GradientDrawable): android.graphics.drawable.Drawable? {
            dividerDrawable.setColor(Color.parseColor("#FFEEEEEE"))
            // GradientDrawable.setPadding exists only from API 29 (Q). Older versions get the same
            // left inset by wrapping the drawable in an InsetDrawable.
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                dividerDrawable.setPadding(com.ixsatix.bclient.stores.enhance.AppContextHolder.dpToPx(110f), 0, 0, 0)
                dividerDrawable
            } else {
                android.graphics.drawable.InsetDrawable(
                    dividerDrawable,
                    com.ixsatix.bclient.stores.enhance.AppContextHolder.dpToPx(110f),
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Adds a single full-height, 70dp-wide item to the right menu for every view type. The left
     * menu stays empty, so only right-side swipes show a menu.
     */
    private class CancelMenuCreator(private val context: Context) : SwipeMenuCreator {

        override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
            val cancelItem = SwipeMenuItem(context)
            cancelItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            cancelItem.setWidth(DensityUtil.dpToPx(70f))
            cancelItem.setTextColor(android.graphics.Color.WHITE)
            cancelItem.setTextSize(14)
            cancelItem.setBackgroundColor(Color.parseColor("#FFFF1860"))
            // The newline splits the label over two lines to fit the 70dp width.
            cancelItem.setText("取消\n关注")

            rightMenu.addMenuItem(cancelItem)
        }
    }
}
