/*
 * Shows a bottom sheet of actions for one friend: open a private chat, follow or unfollow, delete,
 * set an alias, and block or unblock. The friend arrives as a parcelable argument read in
 * onCreate. onViewCreated then wires the click handlers and fills the views through
 * bindFriendContent. Each network action's success callback updates the same friendContent object
 * and rebinds it. A deletion is reported back as a fragment result, and a changed alias through
 * aliasChangedListener.
 */
package com.tellador.customer.teachVideo.function

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.BottomSheetMineFriendMoreOprBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.IndustryFriendSetAliasActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.colorDrawable
import com.ixsatix.bclient.stores.enhance.isSafe
import com.ixsatix.bclient.stores.util.ActivityLauncher
import shape.drawable.builder.ShapeBuilder
import java.text.SimpleDateFormat
import java.util.Locale

class MineFriendMoreOprDialog : BottomSheetDialogFragment() {

    /**
     * Binds the view returned by onCreateView on first access, so it must only be touched from
     * onViewCreated onward.
     */
    private val rootBinding: BottomSheetMineFriendMoreOprBinding by lazy { BottomSheetMineFriendMoreOprBinding.bind(requireView()) }

    /**
     * 成为好友日期的格式化者
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * Null until onCreate reads the arguments; if it stays null, configViews wires no handlers.
     */
    private var friendContent: MineFriendListResult.FriendContent? = null

    /**
     * Called when the sheet is dismissed while the fragment is still alive, and cleared in
     * onDestroy.
     */
    var dismissListener: (() -> Unit)? = null

    /**
     * Called only after the alias screen returns a non-empty alias for this same friend.
     */
    var aliasChangedListener: (() -> Unit)? = null

    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment is started.
     */
    private var aliasLauncher: ActivityResultLauncher<Intent>? = null

    @SuppressLint("SetTextI18n")
    private fun configViews() {
        // outId is captured once here, but most handlers re-read this.friendContent when clicked,
        // so they see the copy made by an alias change.
        val friendContent = friendContent ?: return
        val outId = friendContent.outId
        this.bindFriendContent(friendContent)
        rootBinding.sendMessageLayout.setOnClickListener {
            val friendContent = this.friendContent ?: return@setOnClickListener
            //直接跳转到私信页面
            val bundle =
                bundleOf("MineFriendListResult.FriendContent" to friendContent)
            // isSafe is checked inside runSafely before activity!! is dereferenced to launch the
            // chat screen.
            SafeUtils.runSafely {
                if (!isSafe()) return@runSafely
                ActivityLauncher.startActivityWithOptions(
                    activity!!,
                    ChatWithFriendActivity::class.java,
                    bundle,
                    true
                )
            }
        }
        rootBinding.focusLayout.setOnClickListener {
            val friendContent = this.friendContent ?: return@setOnClickListener
            //判断关注状态
            if (friendContent.hasFocus()) {
                //取消关注
                VideoSameIndustryModel.industryCancelFocusUserWithId(
                    requireContext(),
                    outId,
                    {
                        // The friend object is changed in place, so later clicks see the new
                        // follow state without reloading.
                        friendContent.toggleFocus(false)
                        this@MineFriendMoreOprDialog.bindFriendContent(friendContent)
                        ToastUtil.show("操作成功")
                    },
                    ToastUtil::show
                )
            } else {
                //关注
                VideoSameIndustryModel.industryFocusUserWithId(
                    requireContext(),
                    outId,
                    {
                        friendContent.toggleFocus(true)
                        this@MineFriendMoreOprDialog.bindFriendContent(friendContent)
                        ToastUtil.show("操作成功")

                    },
                    ToastUtil::show
                )
            }
        }
        // Deletion sends status 5 for the captured friend. On success it posts "friendDelete" to
        // the parent fragment manager with status 0 and the friend id, then closes the sheet.
        rootBinding.deleteFriendLayout.setOnClickListener {
            //删除好友
            VideoSameIndustryModel.changeFriendStatus(
                requireContext(),
                outId,
                5,
                {
                    parentFragmentManager.setFragmentResult(
                        "friendDelete",
                        bundleOf("status" to 0, "friendId" to friendContent.id)
                    )
                    ToastUtil.show("删除好友成功")
                    dismiss()
                },
                ToastUtil::show
            )
        }
        rootBinding.setUsernameAliasLayout.setOnClickListener {
            val friendContent = this.friendContent ?: return@setOnClickListener
            //设置好友昵称
            val bundle =
                bundleOf("aliasName" to friendContent.nickname, "outId" to friendContent.outId)
            // The result comes back to the callback registered in onCreate, which checks that the
            // returned outId matches before applying the alias.
            aliasLauncher?.launch(
                Intent(
                    requireContext(),
                    IndustryFriendSetAliasActivity::class.java
                ).apply {
                    putExtras(bundle)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
        }
        // reviewStatus 4 is treated as blocked. Clicking when the status is, say, 2 sends 4;
        // clicking when it is 4 sends 2.
        rootBinding.pullFriendBlackLayout.setOnClickListener {
            val friendContent = this.friendContent ?: return@setOnClickListener
            //是否要拉他到黑名单呢？
            if (friendContent.reviewStatus != 4) {
                //表示要拉他黑名单
                VideoSameIndustryModel.changeFriendStatus(
                    requireContext(),
                    outId,
                    4,
                    {
                        friendContent.reviewStatus = 4
                        ToastUtil.show("好友已拉黑")
                        this@MineFriendMoreOprDialog.bindFriendContent(friendContent)
                    },
                    ToastUtil::show
                )
            } else {
                //表示要把好友从拉黑中移除
                VideoSameIndustryModel.changeFriendStatus(
                    requireContext(),
                    outId,
                    2,
                    {
                        // Unblocking only rebinds the views and shows no toast, unlike blocking.
                        friendContent.reviewStatus = 2
                        this@MineFriendMoreOprDialog.bindFriendContent(friendContent)
                    },
                    ToastUtil::show
                )
            }
        }

    }

    /**
     * 填充好友信息
     */
    private fun bindFriendContent(friendContent: MineFriendListResult.FriendContent) {
        rootBinding.teacherNameTv.text = friendContent.nickname
        // createTime is formatted as epoch milliseconds. A value of 0 or less skips the line,
        // leaving whatever text the view already had.
        if (friendContent.createTime > 0) {
            rootBinding.uploadTimeTv.text = "${dateFormat.format(friendContent.createTime)} 成为好友"
        }
        with(QuickHolderHelper) {
            rootBinding.headImgIv.bindValue(
                imageUrl(
                    friendContent.avatarUrl
                )
            )
        }
        rootBinding.apply {
            // A blocked friend has the private-message row hidden, and it reappears once
            // reviewStatus is no longer 4.
            if (friendContent.reviewStatus == 4) {
                defriendTextV.text = "取消拉黑"
                defriendSubTextV.text = "恢复显示他/她的内容和好友关系"
                sendMessageLayout.visibility = View.GONE
            } else {
                defriendTextV.text = "拉黑好友"
                defriendSubTextV.text = "对方将无法看到你的内容和联系你"
                sendMessageLayout.visibility = View.VISIBLE
            }

            // Only collectStatus values 0 and 1 set the follow texts; any other value leaves them
            // as they were.
            if (friendContent.collectStatus == 0) {
                //表示当前没有关注
                stopFocusTextV.text = "继续关注"
                stopFocusSubTextV.text = "恢复显示他/她的内容"
            } else if (friendContent.collectStatus == 1) {
                //表示已经关注
                stopFocusTextV.text = "停止关注"
                stopFocusSubTextV.text = "停止显示他/她的内容，仍保留好友关系"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        friendContent = arguments?.getParcelable("MineFriendListResult.FriendContent")
        aliasLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A missing outId defaults to 0 and a missing alias to an empty string, so an
                    // incomplete result is ignored.
                    val outId = it.data?.getIntExtra("outId", 0) ?: 0
                    val aliasName = it.data?.getStringExtra("aliasName") ?: ""
                    if (aliasName.isNotEmpty()) {
                        if (friendContent?.outId == outId) {
                            // Replaces the field with a copy instead of mutating it, so the
                            // handlers that re-read this.friendContent pick up the new nickname.
                            friendContent = friendContent?.copy(nickname = aliasName)
                            bindFriendContent(friendContent!!)
                            aliasChangedListener?.invoke()
                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_mine_friend_more_opr, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambdas so the destroyed fragment no longer holds them.
        aliasChangedListener = null
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The state is read before the superclass call, so dismissListener runs for user
        // dismissals but not when onDismiss happens during teardown.
        val isDestroyed = lifecycle.currentState == Lifecycle.State.DESTROYED
        super.onDismiss(dialog)
        if (!isDestroyed) {
            dismissListener?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A transparent window lets the rounded white shape applied in onViewCreated show its
            // corners.
            setBackgroundDrawable(colorDrawable(Color.TRANSPARENT))
            StatusBarUtils.setStatusBar(this, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the sheet's root view a white fill with 16f corner radius before the handlers are
        // wired.
        ShapeBuilder.create()
            .solidColor(R.color.white)
            .cornerRadius(16f)
            .into(view)
        this.configViews()
    }

}
