/*
 * Searches users by phone number as the user types and lists the matches, each row showing a
 * nickname, a highlighted phone, an avatar and a friend-request button. Text changes and the
 * keyboard search key both call searchUserByPhone, which throttles requests, stores the query in
 * phone and submits results to a diffing list adapter. The adapter's full bind and payload bind
 * both read phone to size the highlight. Friend-request taps change hasAdd on the item in place
 * and re-notify that row with a payload. The cancel button and the back key both hide the keyboard
 * and call the shared view model's hide; the back callback is enabled only while the view is
 * resumed.
 */
package com.tellador.customer.teachVideo.chat

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentFriendSearchLayoutBinding
import com.tellador.customer.databinding.ItemPhoneUserInfoLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UserSearchResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.UiThreadHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.buildAdapterLayout
import com.ixsatix.bclient.stores.enhance.RecyclerDividerHelper
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.ResourceHelper
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.loader.ImageLoaderProxy

class FriendSearchWithPhoneFragment : Fragment(R.layout.fragment_friend_search_layout) {
    private lateinit var rootBinding: FragmentFriendSearchLayoutBinding
    private lateinit var viewAdapter: ListSimpleAdapter<UserSearchResult>

    /**
     * 点击item头像带给联系人详情的Model
     */
    private var lessonContent: LessonContentModel? = null

    /**
     * Query of the last search whose result arrived. Both bind paths size the highlight from its
     * length, and while it is still empty applyPhoneAccent shows the plain template.
     */
    private var phone = ""

    /**
     * Scoped to the activity, so this is the same instance any other code in that activity gets
     * when it asks for FriendSearchViewModel.
     */
    private val viewModel by activityViewModels<FriendSearchViewModel>()


    /**
     * Subscription of the latest search, passed to RxDisposeHelper.dispose before each new request
     * so only the newest request keeps a subscription.
     */
    private var searchDisposable: Disposable? = null


    /**
     * Starts at creation time, but the first search is still not throttled: searchDisposable is
     * null, and null == false fails the throttle test.
     */
    private var lastSearchTime: Long = System.currentTimeMillis()

    private fun obtainSearchViewModel() = viewModel

    /**
     * Returns false and clears any rows when the field is empty. The search callback uses it, so a
     * response that lands after the user wiped the field does not repopulate the list.
     */
    private fun clearAdapterIfBlank(): Boolean {
        return if (rootBinding.searchFriendEt.text.isEmpty()) {
            if (viewAdapter.itemCount > 0) {
                viewAdapter.clearData()
            }
            false
        } else {
            true
        }
    }

    private fun ItemPhoneUserInfoLayoutBinding.applyPhoneAccent(tel: String?) {
        // Skip the rebuild when the text already shows the template for tel and the accent already
        // ends at phone.length + 5; the rebind after submitList would otherwise rebuild the same
        // span. For phone "138" that end is 8.
        if ((spannableTextView.text.length > phone.length) && (spannableTextView.accentEnd == phone.length + 5)
            && spannableTextView.text.toString() == ResourceHelper.getString(R.string.user_phone_template, tel)) {
            return;
        }
        // The highlight starts at offset 5 of the formatted template and is as long as the query;
        // for example, query "13800" marks 5 until 10. With no query yet, any old span is cleared
        // and the plain template is shown.
        if (phone.isNotEmpty()) {
            val text = ResourceHelper.getString(R.string.user_phone_template, tel)
            spannableTextView.setAccentText(
                text,
                5,
                phone.length + 5
            )
        } else {
            spannableTextView.clearAccent()
            spannableTextView.text = ResourceHelper.getString(R.string.user_phone_template, tel)
        }
    }

    private fun searchUserByPhone(databaseStr: String) {
        // Debounce: a search is skipped only when the last one began under 200 ms ago and is still
        // running. Once it finishes or is disposed, the next keystroke searches at once. A skipped
        // query is tried again after the interval if the field still holds it.
        if (System.currentTimeMillis() - lastSearchTime < 200 && searchDisposable?.isDisposed == false) {
            // The retry runs in the view lifecycle scope, so it is cancelled with the view. It
            // re-enters this method, so it can be deferred again.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                if (rootBinding.searchFriendEt.text.toString() == databaseStr) {
                    searchUserByPhone(databaseStr)
                }
            }
            return
        }
        RxDisposeHelper.dispose(searchDisposable)
        lastSearchTime = System.currentTimeMillis()
        searchDisposable = VideoModel.searchUserByPhone(requireActivity(), databaseStr, {
            // phone is set before submitList, so the binds caused by this result already highlight
            // the new query.
            phone = databaseStr
            if (clearAdapterIfBlank()) {
                viewAdapter.submitList(it as MutableList<UserSearchResult>) {
                    if (it.size > 0) {
                        // DiffUtil treats rows for users found again as unchanged, so they would
                        // keep the old highlight. This pass with payload 1 runs the payload
                        // callback on every row to redraw the accent and button for the new phone.
                        viewAdapter.notifyItemRangeChanged(0, it.size, 1)
                    }
                }
            }
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * 更新按钮状态
     */
    private fun updateAddButton(
        model: UserSearchResult,
        itemPhoneUserInfoLayoutBinding: ItemPhoneUserInfoLayoutBinding
    ) {
        // hasAdd 0 and 1 keep the button tappable, because handleAddFriend sends or cancels a
        // request for them. Value 2 disables it, and any other value leaves the button as it was
        // last bound.
        if (model.hasAdd == 0) {
            itemPhoneUserInfoLayoutBinding.roundTextView.isEnabled = true
            itemPhoneUserInfoLayoutBinding.roundTextView.text =
                ResourceHelper.getString(R.string.add)
        } else if (model.hasAdd == 1) {
            itemPhoneUserInfoLayoutBinding.roundTextView.isEnabled = true
            itemPhoneUserInfoLayoutBinding.roundTextView.text =
                ResourceHelper.getString(R.string.wait_for_verification)
        } else if (model.hasAdd == 2) {
            itemPhoneUserInfoLayoutBinding.roundTextView.isEnabled =
                false
            itemPhoneUserInfoLayoutBinding.roundTextView.setDisableBackGround(
                0
            )
            itemPhoneUserInfoLayoutBinding.roundTextView.text =
                ResourceHelper.getString(R.string.user_is_add_friend)
        }
    }


    private fun handleAddFriend(holder: ViewHolder) {
        val item = viewAdapter.getItem(holder.bindingAdapterPosition)
        // Tapping the button on one's own row does nothing.
        if (item.id == PersistKeys.userId) {
            return
        }
        if (item.hasAdd == 0) {
            VideoSameIndustryModel.addFriend(requireContext(), item.id, { code, _ ->
                if (code == "success") {
                    // The item is changed in place and re-notified with payload 1, so the payload
                    // callback redraws the button text for the new state.
                    item.hasAdd = 1
                    viewAdapter.notifyItemChanged(holder.bindingAdapterPosition, 1)
                    ToastUtils.showShort(R.string.toast_is_add_friend_request)
                } else if (code.isNotEmpty()) {
                    ToastUtils.showShort(code)
                }
            }) {
                ToastUtils.showShort(it)
            }
        } else if (item.hasAdd == 1) {
            // Mirrors the add case: cancelling a pending request resets hasAdd to 0. When hasAdd
            // is 2, a tap does nothing.
            VideoSameIndustryModel.cancelFriendRequest(requireContext(), item.id, { code, _ ->
                if (code == "success") {
                    item.hasAdd = 0
                    viewAdapter.notifyItemChanged(holder.bindingAdapterPosition, 1)
                    ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
                } else if (code.isNotEmpty()) {
                    ToastUtils.showShort(code)
                }
            }) {
                ToastUtils.showShort(it)
            }
        }
    }

    //点击了清除
    private fun onClearClick(view: View) {
        // Same steps as the back callback in onViewCreated; the clicked view is not used.
        KeyboardUtils.hideSoftInput(rootBinding.searchFriendEt)
        obtainSearchViewModel().hide()
    }

    //按下键盘搜索键
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Covers both the IME search action and a hardware search key. Returning true consumes the
        // event; any other action returns false and is left to the editor.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_SEARCH)) {
            val phoneNumber = v.text.toString()
            if (phoneNumber.isNotEmpty()) {
                searchUserByPhone(phoneNumber)
            } else {
                ToastUtils.showShort(R.string.login_hint_input_tel)
            }
            return true
        }
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentFriendSearchLayoutBinding.bind(view)
        //初始化适配器
        viewAdapter  = ListSimpleAdapter<UserSearchResult>(
            this,
            R.layout.item_phone_user_info_layout
        ).apply {
            // Rows match by user id and count as unchanged when the models are equal. On a repeat
            // search they are kept, and only the explicit payload notify refreshes them.
            initDiffer(object : DiffUtil.ItemCallback<UserSearchResult>(){
                override fun areItemsTheSame(
                    oldItem: UserSearchResult,
                    newItem: UserSearchResult
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: UserSearchResult,
                    newItem: UserSearchResult
                ): Boolean {
                    return oldItem == newItem
                }
            })
            // Payload bind re-applies only the phone highlight and the button. A null item gets an
            // empty tel in the template and keeps its old button.
            setPayloadBindCallback { holder, item, _, _ ->
                if (holder != null) {
                    DataBindingUtil.bind<ItemPhoneUserInfoLayoutBinding>(holder.itemView)!!.run {
                        applyPhoneAccent(item?.tel ?: "")
                        if (item != null) {
                            updateAddButton(item, this)
                        }
                    }
                }
            }
        }
        // The first lambda does nothing, the second binds a row, and the third opens a private
        // conversation keyed by the user's id as a string, with the nickname as the title.
        viewAdapter.buildAdapterLayout({ _, _ ->

        }, { holder, src ->

            DataBindingUtil.bind<ItemPhoneUserInfoLayoutBinding>(holder.itemView)!!.apply {
                textView.text = src.nickname
                //输入关键字内容高亮显示
                spannableTextView.text = src.tel
                updateAddButton(src, this)
                if (src.avatarurl.isNullOrEmpty()) {
                    imageView.setImageResource(R.mipmap.default_head_img)
                } else {
                    ImageLoaderProxy.loadRoundedImage(
                        imageView,
                        src.avatarurl ?: "",
                        ResourceHelper.getDimension(R.dimen.default_head_radius).toFloat()
                    )
                }
                imageView.setOnClickListener {
                    // The position is read at click time, not bind time, so a recycled holder
                    // opens the user it shows now.
                    val item = viewAdapter.getItem(holder.bindingAdapterPosition)
                    // One LessonContentModel is reused for every avatar tap, and its fields are
                    // overwritten each time; source is set to -1.
                    if (lessonContent == null) {
                        lessonContent = LessonContentModel()
                    }
                    lessonContent?.apply {
                        nickName = item.nickname
                        hasAdd = item.hasAdd
                        outId = item.id
                        source = -1
                    }
                    val bundle = bundleOf("LessonContentModel" to lessonContent)
                    // The launch is posted, then re-checked with isFragmentAlive, so a tap during
                    // teardown does not start the detail screen.
                    UiThreadHelper.post {
                        if (isFragmentAlive(this@FriendSearchWithPhoneFragment)) {
                            ActivityLauncher.startActivity(
                                activity!!,
                                ClickSeeUserVideoDetailActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    }
                }
                roundTextView.setOnClickListener {
                    handleAddFriend(holder)
                }
                // Runs last, so it replaces the raw tel set above. Because the text is then the
                // bare number, its short-circuit usually fails and the span is rebuilt on each
                // full bind.
                applyPhoneAccent(src.tel)
            }
        }) { _, item ->

            val bundle = bundleOf("conversationTitle" to item.nickname)
            ConversationLauncher.startConversation(
                requireContext(), Conversation.ConversationType.PRIVATE, "${item.id}", bundle
            )
        }
        rootBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        rootBinding.recyclerView.adapter = viewAdapter
        RecyclerDividerHelper.addDivider(
            rootBinding.recyclerView,
            0.5f,
            15f,
            15f,
            Color.parseColor("#FFEEEEEE"),
            false
        )
        rootBinding.searchFriendEt.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val databaseStr = s?.toString() ?: ""
                // Every edit that leaves text searches, subject to the throttle in
                // searchUserByPhone. Emptying the field clears the list at once without a request.
                if (databaseStr.isNotEmpty()) {
                    searchUserByPhone(databaseStr)
                } else if (viewAdapter.itemCount > 0) {
                    viewAdapter.clearData()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        rootBinding.cancelSearchTv.setOnClickListener {
            onClearClick(it)
        }
        rootBinding.searchFriendEt.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }


        // Starts enabled and then follows the view lifecycle: disabled on pause, so back presses
        // pass to other callbacks, and enabled again on resume.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                KeyboardUtils.hideSoftInput(rootBinding.searchFriendEt)
                obtainSearchViewModel().hide()
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                backPressedCallback.isEnabled = false
            }

            override fun onResume(owner: LifecycleOwner) {
                backPressedCallback.isEnabled = true
                owner.lifecycleScope.launch {
                    // Focus is requested after a 33 ms delay in the owner's scope, which is
                    // cancelled if the view is destroyed first.
                    delay(33)
                    rootBinding.searchFriendEt.requestFocus()
                }
            }
        })
        // Because it is registered with viewLifecycleOwner, the callback is removed when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }
}
