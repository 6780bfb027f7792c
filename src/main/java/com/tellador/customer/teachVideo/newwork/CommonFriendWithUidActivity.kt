/*
 * Shows the common friends shared with one user, who is taken from the LessonContentModel intent
 * extra, and lets the viewer filter them by keyword. onCreate reads the extra, builds the list
 * adapter, sets the title, wires the search key and then loads the full list. The initial load and
 * the keyword search both resolve the same user id and push their result into the same adapter
 * through submitList, which diffs rows with itemCallback. Tapping an avatar or a row opens
 * ClickSeeUserVideoDetailActivity with the friend converted to a LessonContentModel.
 * initCommonFriendUI must run before either load, because the adapter helper is lateinit.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityCommonFriendWithUidBinding
import com.tellador.customer.databinding.RecyclerviewItemLayoutCommonFriendListBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher

class CommonFriendWithUidActivity :
    BaseLifeCycleActivity(R.layout.activity_common_friend_with_uid) {

    /**
     * Binds the generated view binding to the activity's existing root view instead of inflating a
     * new one, so the first access must come after the layout is in place.
     */
    private val rootBinding: ActivityCommonFriendWithUidBinding by lazy {
        ActivityCommonFriendWithUidBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    /**
     * Stays null when the intent carries no LessonContentModel extra, and then both loadHttpData
     * and searchFriendByKeyWord do nothing.
     */
    private var lessonContent: LessonContentModel? = null

    /**
     * Assigned only in initCommonFriendUI; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commonFriendsHelper: RecyclerViewAdapterHelper<MineFriendListResult.FriendContent>

    /**
     * Rows count as the same friend when their ids match, and are redrawn only when equals reports
     * a change in their content.
     */
    private val itemCallback = object :
        DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
        override fun areItemsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MineFriendListResult.FriendContent,
            newItem: MineFriendListResult.FriendContent
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * 设置友友界面
     */
    private fun initCommonFriendUI() {
        val toEditUserInfoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                }
            }
        commonFriendsHelper = RecyclerViewAdapterHelper()
        // Runs for each row as it is bound, wiring the avatar click and filling the name, the
        // count text and the avatar.
        commonFriendsHelper.setBindListener { holder, t ->
            val itemLayoutBinding = RecyclerviewItemLayoutCommonFriendListBinding.bind(holder.itemView)
            itemLayoutBinding.knReqUserImg.setOnClickListener {
                // Avatar taps copy outId into userId and reset hasAdd to 0 before launching,
                // unlike a tap on the row.
                val content = t.toLessonContentModel()
                content.hasAdd = 0
                content.userId = t.outId
                val bundle = bundleOf("LessonContentModel" to content)
                // launch posted through the shared runner; no result options
                SafeUtils.runSafely(Runnable {
                    ActivityLauncher.startActivityWithOptions(
                        this@CommonFriendWithUidActivity,
                        ClickSeeUserVideoDetailActivity::class.java,
                        bundle,
                        true,
                        null
                    )
                })
            }
            itemLayoutBinding.knReqNameText.text = t.nickname
            with(QuickHolderHelper) {
                // For example, a count of 3 shows "3个共同好友".
                itemLayoutBinding.knInfoText.bindValue("${t.count}个共同好友")
                // The first argument is 8 dp converted to pixels for the current screen.
                itemLayoutBinding.knReqUserImg.bindValue(
                    scaledImage(AppContextHolder.dpToPx(8).toFloat(), t.avatarUrl)
                )
            }
        }
        // A tap on the row keeps the converted model's userId and marks source as -1, then starts
        // the detail screen with a plain intent.
        commonFriendsHelper.setItemClickListener { _, item ->
            val content = item.toLessonContentModel()
            content.source = -1
            val intent = Intent(this, ClickSeeUserVideoDetailActivity::class.java)
            intent.putExtras(bundleOf("LessonContentModel" to content))
            startActivity(intent)
        }
        commonFriendsHelper.setDividerEnabled(false)
        commonFriendsHelper.bind(
            this,
            R.layout.recyclerview_item_layout_common_friend_list,
            rootBinding.friendListRecycler
        )
        commonFriendsHelper.setDiffCallback(itemCallback)
        commonFriendsHelper.apply {
            addSymmetricPaddedDivider(
                1f,
                15f,
                Color.parseColor("#FFEEEEEE"),
                false
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadHttpData() {
        lessonContent?.let {
            // Picks the first positive id in the order userId, teacherId, outId; for userId 0,
            // teacherId 12 and outId 30 it sends 12, and when none is positive it falls back to
            // outId.
            val userId = if (it.userId > 0) it.userId else (if (it.teacherId > 0) it.teacherId else it.outId)
            VideoSameIndustryModel.obtainCommonFriendListWithUid(
                this,
                userId,
                {
                    val friends = it
                    val count = friends.size
                    // Replaces the label with the size of the returned list, for example "5
                    // 位共同好友".
                    rootBinding.friendCountLabel.text = "$count 位共同好友"
                    // Replaces the whole adapter list, so a later search result overwrites the
                    // initial load.
                    commonFriendsHelper.submitList(friends)
                },
                {
                    // Failure messages are shown as a toast, and the list and count label keep
                    // their previous values.
                    ToastUtils2.toast(it)
                })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun searchFriendByKeyWord(keyword: String) {
        lessonContent?.let {
            // Uses the same id order as loadHttpData; an empty keyword is still sent as it is.
            val userId = if (it.userId > 0) it.userId else (if (it.teacherId > 0) it.teacherId else it.outId)
            VideoSameIndustryModel.obtainCommonFriendListWithUidAndSearch(
                this,
                userId,
                keyword,
                {
                    val friends = it
                    val count = friends.size
                    rootBinding.friendCountLabel.text = "$count 位共同好友"
                    commonFriendsHelper.submitList(friends)
                },
                {
                    ToastUtils2.toast(it)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blanks the title first; it is replaced below only when a name is found.
        ViewUtils.setCommonTitle(this, "")
        lessonContent = intent.getParcelableExtra("LessonContentModel")
        // Must come before loadHttpData, which submits into the helper this creates.
        initCommonFriendUI()
        // Uses the nickname, or the name when the nickname is empty, followed by "的好友".
        ViewUtils.setCommonTitleIfNotEmpty(
            this,
            "${DirectionTextUtils.firstNonEmpty(lessonContent?.nickName, lessonContent?.name)}的好友"
        )
        rootBinding.searchEditText.setOnEditorActionListener { textView, i, keyEvent ->
            var result = false
            // The IME search action and a hardware Enter key both search with the current text;
            // returning true consumes the event, and any other action falls through with false.
            if (EditorInfo.IME_ACTION_SEARCH == i) {
                searchFriendByKeyWord(textView.text.toString())
                result = true
            } else if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                searchFriendByKeyWord(textView.text.toString())
                result = true
            }
            return@setOnEditorActionListener result
        }
        // The first load sends no keyword.
        loadHttpData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
