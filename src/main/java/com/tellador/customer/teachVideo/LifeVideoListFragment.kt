/*
 * Shows one life-tab video list in a recycler, driven through LessonListPlayAdapterHelper.
 * onViewCreated sets up two row kinds (normal rows and pending local uploads), the floating
 * more-ops helper, the pending-upload notifier and the row bind callback, then runs
 * requestVideoList, which invokes LoadVideoListDataUnit for this fragment. loadVideoPage picks the
 * follow or recommend request from loadType, and setVideoData stores the page. The two share
 * pageNo as the paging cursor. The add-friend methods change one model's hasAdd and rebind only
 * that row.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentLifeVideoListBinding
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.util.ToastUtil
import io.reactivex.disposables.Disposable

/** The refresh timeout of a life list, cancelled once its page arrives. */
fun getRefreshTimeoutDisposable(fragment: LifeVideoListFragment): Disposable? = fragment.refreshTimeoutDisposable

/**
 * The helper is lateinit and set in onViewCreated, so calling this earlier throws
 * UninitializedPropertyAccessException.
 */
fun getLessonListPlayAdapterHelper(fragment: LifeVideoListFragment): LessonListPlayAdapterHelper =
    fragment.lessonListPlayAdapterHelper

/**
 * One list of the life tab: the videos of the people the user follows, or the recommended ones
 * (by the course name last picked), with add-friend and the more-ops sheet on each row.
 */
class LifeVideoListFragment : Fragment(R.layout.fragment_life_video_list) {

    /**
     * The two loadType codes are 1 for follow and 2 for recommend; every page request asks for 20
     * items.
     */
    companion object {
        private const val FOLLOW = 1
        private const val RECOMMEND = 2
        private const val PAGE_SIZE = 20
        /**
         * These expose the private codes so a caller can put them into the "loadType" argument
         * that onCreate reads.
         */
        fun followLoadType() = FOLLOW
        fun recommendLoadType() = RECOMMEND
    }

    /** The follow list needs a signed-in user: it is the one a login refreshes. */
    object LoginState {
        fun loggedIn() = FOLLOW
    }

    /**
     * Defaults to recommend; onCreate overwrites it from the arguments.
     */
    var loadType = RECOMMEND
    /**
     * The next page to request, counting from 1. setVideoData advances it only when a page brings
     * items, so after an empty page the same number is requested again.
     */
    var pageNo = 1
    var refreshTimeoutDisposable: Disposable? = null
    /**
     * Both lateinit fields are set at the start of onViewCreated; any earlier access throws.
     */
    lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    lateinit var rootBindingOf: FragmentLifeVideoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both fall back to RECOMMEND.
        loadType = arguments?.getInt("loadType", RECOMMEND) ?: RECOMMEND
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBindingOf = FragmentLifeVideoListBinding.bind(view)
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity())
        val typeNormal = 1
        val typePending = 2
        // View type 1 inflates the regular row; any other value inflates the pending-upload row.
        lessonListPlayAdapterHelper.setItemLayoutProvider {
            if (it == typeNormal) R.layout.item_video_layout_lift else R.layout.layout_life_video_list_item_pending
        }
        // A row is pending only when its item is local video content. A null current list or a
        // null item falls through to the normal type.
        lessonListPlayAdapterHelper.setItemViewTypeProvider {
            val item = lessonListPlayAdapterHelper.adapter.getCurrentList()?.get(it)
            if (item?.isLocalVideoContent == true) typePending else typeNormal
        }
        // The floating helper is bound to this fragment, the adapter helper and the recycler; its
        // refresh callback reloads the list.
        val floatingOprHelper = VideoCommonFloatingOprHelper(requireContext()).apply {
            init(this@LifeVideoListFragment)
            setLessonListPlayAdapterHelper(lessonListPlayAdapterHelper)
            setRecyclerView(rootBindingOf.lessonListRv)
            setRefreshCallback { requestVideoList() }
        }
        // The launcher is registered during view creation, before the fragment is started. Its
        // result callback is empty, so returned results are dropped.
        val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        // The notifier gets the fragment's lifecycle and the same adapter helper, so it works on
        // the rows this list shows.
        val pendingUploadNotifier = PendingUploadNotifier(
            2, requireActivity() as AppCompatActivity, PersistKeys.avatarUrl, "", lifecycle,
            lessonListPlayAdapterHelper
        )
        // Both type codes, the launcher, the floating helper and the notifier go to
        // ItemBindCallback, which binds each row.
        lessonListPlayAdapterHelper.setExternalItemBindCallback(
            ItemBindCallback(this, typeNormal, detailLauncher, floatingOprHelper, typePending, pendingUploadNotifier)
        )
        // The recycler is attached only after the layout, type and bind providers are set, so the
        // first bind already uses them.
        lessonListPlayAdapterHelper.setRecyclerView(rootBindingOf.lessonListRv)
        requestVideoList()
    }

    fun requestVideoList() = LoadVideoListDataUnit(this).invoke()

    /** Loads page pageNo of this list; sortId is the course name the recommended list filters by. */
    fun loadVideoPage(
        sortId: String?,
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit
    ) {
        // When the fragment is detached this returns without calling either callback, so a caller
        // waiting on them hears nothing.
        val ctx = context ?: return
        if (loadType == FOLLOW) {
            VideoModel.loadVideoListWithLiftHasFocus(ctx, pageNo, PAGE_SIZE, success, failed)
        } else {
            // A null sortId is sent as an empty string.
            VideoModel.loadVideoListWithLift(ctx, sortId ?: "", pageNo, PAGE_SIZE, success, failed)
        }
    }

    /** The first page replaces the list, later ones are appended. */
    fun setVideoData(page: PageInfoResult<LessonContentModel>) {
        // A null page list is treated as empty.
        val list = page.list ?: emptyList()
        // A pageNo of 1 or less replaces the list; for example, pageNo 3 appends to it.
        if (pageNo <= 1) lessonListPlayAdapterHelper.setListData(list) else lessonListPlayAdapterHelper.appendListData(list)
        // Example: 20 items on page 1 move pageNo to 2, while an empty page leaves it at 1.
        if (list.isNotEmpty()) pageNo++
        hideParentLoading()
    }

    /**
     * The loading layout is hidden only when the parent is a LiftVideoTabFragment that has a view;
     * otherwise nothing happens.
     */
    fun hideParentLoading() {
        (parentFragment as? LiftVideoTabFragment)?.view?.findViewById<View>(R.id.loadingLayout)?.visibility = View.GONE
    }

    /** The add-friend label: hidden for friends, "cancel" while a request is pending. */
    fun bindAddFriendOf(binding: ItemVideoLayoutLiftBinding, model: LessonContentModel) {
        // Visibility and text are set independently, so a friend's hidden label still gets its
        // text.
        binding.addFriendActionTv.visibility = if (model.isAlreadyBeFriend()) View.GONE else View.VISIBLE
        binding.addFriendActionTv.text = if (model.isRequestAddFriend()) "取消申请" else "加好友"
    }

    /**
     * Sends the add-friend request for the author's outId. On success it sets hasAdd to 1 and
     * rebinds only the row at position, so bindAddFriendOf redraws its label. Both outcomes show
     * the message as a toast.
     */
    fun addFriendOf(position: Int, model: LessonContentModel) {
        VideoSameIndustryModel.requestAddFriend(requireContext(), model.outId, { msg, _ ->
            model.hasAdd = 1
            lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
            ToastUtil.show(msg)
        }, { ToastUtil.show(it) })
    }

    /**
     * This mirrors addFriendOf: a successful cancel sets hasAdd back to 0 and rebinds that one
     * row.
     */
    fun cancelAddFriendOf(position: Int, model: LessonContentModel) {
        VideoSameIndustryModel.cancelFriendRequest(requireContext(), model.outId, { msg, _ ->
            model.hasAdd = 0
            lessonListPlayAdapterHelper.adapter.notifyItemChanged(position)
            ToastUtil.show(msg)
        }, { ToastUtil.show(it) })
    }
}
