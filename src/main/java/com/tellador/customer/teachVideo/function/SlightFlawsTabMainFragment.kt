/*
 * Hosts a tab pager of short-video list pages for slightly flawed goods, with a horizontal
 * goods-type picker above it and a toolbar holding friend, search and city buttons. The base class
 * hooks onViewReady and onContentInflated build the toolbar and the content. The shared
 * selectedGoodsType is set by picker rows, pushed to the list fragment of the current tab through
 * changeGoodType, and passed to the upload screen. EventBus registration spans onCreate to
 * onDestroy, so login and avatar events can refresh the header image.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.videoplaymodule.VideoModuleIniter
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentSlightFlawsTabMainBinding
import com.tellador.customer.databinding.FragmentSmVideoBaseLoadingLayoutBinding
import com.tellador.customer.databinding.LayoutItemSlightFlawsIconListBinding
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.helper.SplashHttpPreLoader
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.common.UserFriendRecordHelper
import com.tellador.customer.teachVideo.upload.DamagedGoodsVideoUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.ViewpagerHelper
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.enhance.applyStatusBarInsets
import com.ixsatix.bclient.stores.enhance.isViewAlive
import com.ixsatix.bclient.stores.enhance.runOnViewCreated
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.zaaach.citypicker.CityPickerActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   :轻微瑕疵
 */
class SlightFlawsTabMainFragment : BaseLoadingFragment(R.layout.fragment_slight_flaws__tab_main) {
    /**
     * Assigned in onContentInflated; any read before that, including from selectTab or the event
     * handlers, throws UninitializedPropertyAccessException.
     */
    private lateinit var rootBinding: FragmentSlightFlawsTabMainBinding
    /**
     * Bound in onViewReady; the toolbar code there dereferences it with !!.
     */
    private var loadingBinding: FragmentSmVideoBaseLoadingLayoutBinding? = null

    /**
     * Created in onContentInflated before initSlightFlawTopLayout runs, because the picker's click
     * closures read it.
     */
    private lateinit var viewpagerHelper: ViewpagerHelper
    /**
     * Registered in onCreate, since AndroidX only accepts registerForActivityResult before the
     * fragment is created.
     */
    private lateinit var gotoSelectCityLauncher: ActivityResultLauncher<Intent>
    /**
     * Filled by the location button callback or lazily by getSelectedCity; the city picker result
     * is written into this view.
     */
    private var selectCityTextView: TextView? = null

    //默认选中的商品类型
    private var selectedGoodsType: Int = 6

    /**
     * Returns a state-list drawable whose selected variant is the red icon; ids outside 1..6 fall
     * back to the same pair as id 1.
     */
    private fun getIconDrawable(type: Int): Drawable {
        return when (type) {
            1 -> loadDrawable(R.mipmap.icon_pin_red, R.mipmap.icon_pin)
            2 -> loadDrawable(R.mipmap.icon_tao_red, R.mipmap.icon_tao)
            3 -> loadDrawable(R.mipmap.icon_jing_red, R.mipmap.icon_jing)
            4 -> loadDrawable(R.mipmap.icon_ya_red, R.mipmap.icon_ya)
            5 -> loadDrawable(R.mipmap.icon_ping_red, R.mipmap.icon_ping)
            6 -> loadDrawable(R.mipmap.icon_ku_red, R.mipmap.icon_ku)
            else -> loadDrawable(R.mipmap.icon_pin_red, R.mipmap.icon_pin)
        }
    }

    /**
     * Builds the goods-type strip. Each row renders its selected state from selectedGoodsType, so
     * one notifyDataSetChanged after a click redraws every row with the new selection.
     */
    private fun initSlightFlawTopLayout() {
        // Captured now and reused by the deferred network fetch further down.
        val context = requireContext()
        val list: MutableList<SlightFlawProductType> = mutableListOf()
        val adapter = ListSimpleAdapter<SlightFlawProductType>(requireContext(), list,R.layout.layout_item_slight_flaws_icon_list)
        rootBinding.horizontalListView.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        rootBinding.horizontalListView.layoutManager = layoutManager

        // Left empty because clicks are handled by the listener set on each row root in the bind
        // callback.
        adapter.setOnItemClick { _, _, _, _ ->}

        // Only the fragment cached for the currently selected tab receives the type; other cached
        // pages keep their own.
        val changeGoodTypeFunc:(SlightFlawProductType)->Unit = {
            val fragment = viewpagerHelper.getCachedFragment(rootBinding.industryTabLayout.selectedTabPosition)
            if (fragment is SlightFlawsVideoListFragment) {
                fragment.changeGoodType(it.id)
            }
        }
        adapter.setBindCallback { holder, data, _ ->
            if (holder == null || data == null) return@setBindCallback
            // bind returns null when the row view is not a data-binding layout, and that row is
            // then left unbound.
            val itemBinding = DataBindingUtil.bind<LayoutItemSlightFlawsIconListBinding>(holder.itemView) ?: return@setBindCallback
            // Discount values are matched as exact strings; any other value leaves firstIcon with
            // whatever image it already had.
            when(data.discount){
                "1"->itemBinding.firstIcon.setImageResource(R.mipmap.ic_one_discount)
                "2"->itemBinding.firstIcon.setImageResource(R.mipmap.ic_two_discount)
                "3"->itemBinding.firstIcon.setImageResource(R.mipmap.ic_three_discount)
                "2.5"->itemBinding.firstIcon.setImageResource(R.mipmap.ic_two_point5_discount)
            }
            itemBinding.secondIcon.setImageDrawable(getIconDrawable(data.id))
            itemBinding.label.text = data.name
            // Marks the row, records its id, rebinds all rows so the previous selection clears,
            // then forwards the id to the current page.
            itemBinding.root.setOnClickListener {
                val fragment = viewpagerHelper.getCachedFragment(rootBinding.industryTabLayout.selectedTabPosition)
                itemBinding.root.isSelected = true
                selectedGoodsType = data.id
                adapter.notifyDataSetChanged()
                if (fragment is SlightFlawsVideoListFragment) {
                    fragment.changeGoodType(data.id)
                }
            }
            // Drives the state-list icon through isSelected; the badge uses INVISIBLE rather than
            // GONE so the row keeps its layout space.
            val isSelected = selectedGoodsType == data.id
            itemBinding.root.isSelected = isSelected
            itemBinding.secondIcon.isSelected = isSelected
            itemBinding.firstIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        }

        // Preloaded types are used when present. The post waits for the list's layout pass, and
        // the current page then receives the default type. Example: with selectedGoodsType 6 and a
        // list containing id 6, changeGoodType(6) runs; without id 6 nothing is pushed. The
        // network fallback only fills the list.
        runOnViewCreated {
            val lists = SplashHttpPreLoader.getUnmodifiableTypes()
            if (lists.isNotEmpty()){
                adapter.submitList(lists)
                rootBinding.horizontalListView.post{
                    if (!rootBinding.horizontalListView.isComputingLayout) {
                        lists.firstOrNull { it.id == selectedGoodsType}?.let { goods ->
                            changeGoodTypeFunc.invoke(goods)
                        }
                    }
                }
            } else {
                VideoModel.slightFlawsGoodsType(context, {lists->
                    adapter.submitList(lists)
                }, {})
            }
        }
    }

    /**
     * Passes the checked drawable for the first two state slots and the default one for the last.
     */
    private fun loadDrawable(checkDrawable: Int, defaultDrawable: Int): Drawable {
        return DrawableHelper.createColorStateListDrawable(checkDrawable, checkDrawable, defaultDrawable)
    }

    /**
     * Looks the city button up in the toolbar once and caches it. If no view is found, the null
     * text's toString yields the string "null".
     */
    fun getSelectedCity():String{
        if (selectCityTextView == null){
            selectCityTextView = loadingBinding?.loadingToolbar?.root?.findViewById(R.id.selectCityButton)
        }
        return selectCityTextView?.text.toString()
    }

    /**
     * 获取初始化商品类型
     */
    fun getInitialGoodsType():Int{
        // Each branch yields selectedGoodsType: the lookup returns the id it matched, and a miss
        // falls back to the same field.
        if (activity == null || isDetached || activity?.isFinishing == true) return selectedGoodsType
        val targetId = selectedGoodsType
        val lists = SplashHttpPreLoader.getUnmodifiableTypes()
        return lists.firstOrNull { it.id == targetId }?.id ?: selectedGoodsType
    }

    /**
     * getTabAt returns null for an out-of-range position, so nothing is selected then.
     */
    fun selectTab(position:Int){
        rootBinding.industryTabLayout.getTabAt(position)?.select()
    }

    /**
     * Created on first use, which may be onResume, the toolbar layout listener or onDestroy's
     * release.
     */
    private val userFriendRecordHelper by lazy {
        UserFriendRecordHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events also arrive while the view is
        // destroyed but the fragment still exists.
        EventBusUtils.register(this)
        // Only RESULT_OK with a non-empty city counts. The label updates at once, and the server
        // update is sent only while the fragment is still added. Both of its callbacks are empty.
        gotoSelectCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val city = activityResult.data?.getStringExtra(CityPickerActivity.KEY_PICKED_CITY) ?: ""
                if (city.isNotEmpty()) {
                    selectCityTextView?.text = city
                    if (isAdded && !isDetached) {
                        VideoSameIndustryModel.updatePeerCityInfo(requireContext(), city, {
                            //成功
                        }, {
                            //失败
                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the fragment is still in its destroying state.
        userFriendRecordHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the friend badge count on every resume.
        userFriendRecordHelper.refreshUnreadCount()
    }

    /**
     * With the default thread mode the handler runs on the posting thread.
     */
    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        if (avatarUrl.isNotEmpty()){
            SafeUtils.runSafely {
                // requireView throws when the view is gone, ending the block before rootBinding is
                // touched.
                requireView()
                QuickHolderHelper.bindValue(rootBinding.userHeadIv, QuickHolderHelper.imageUrl(avatarUrl))
            }
        }
    }


    /**
     * Sets up the shared toolbar: insets, the friend, search and location buttons, the unread
     * badge and the title image.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        loadingBinding = FragmentSmVideoBaseLoadingLayoutBinding.bind(view)
        // Initial margin only; the insets callback below replaces it with the status-bar height.
        ViewUtils.setTopMargin(loadingBinding!!.toolbarContainer, VideoModuleIniter.cornerRadius)
        applyStatusBarInsets { insets ->
            loadingBinding!!.toolbarContainer.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.top
                }
            }
        }
        SearchButtonAddHelper().apply {
            // The friend button is aligned to the parent end; the search button is then moved to
            // start of it, through seeFriendImageId.
            addFriendButton(loadingBinding!!.loadingToolbar.root,{
                val fragment: Fragment = this@SlightFlawsTabMainFragment
                val bundle: Bundle? = null
                SafeUtils.runSafely {
                    // Guards against launching after the view is gone, because fragment.activity!!
                    // would throw once the fragment is detached.
                    if (fragment.isViewAlive()) {
                        ActivityLauncher.startActivityWithOptions(
                            fragment.activity!!,
                            FriendListActivity::class.java, bundle)
                    }
                }
            }){
                it.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            addSearchButtonWithLayout(loadingBinding!!.loadingToolbar.root,{
                val bundle = Bundle().apply {
                    putInt("searchType",5)
                }
                Intent(requireContext(),SameIndustrySearchActivity::class.java).apply {
                    putExtras(bundle)
                    startActivity(this)
                }
            }){
                it.removeRule(RelativeLayout.ALIGN_PARENT_END)
                it.addRule(RelativeLayout.START_OF,R.id.seeFriendImageId)
            }
            addLocationButton(loadingBinding!!.loadingToolbar.root,{
                // Keeps the clicked TextView so the picker result can write the chosen city into
                // it.
                selectCityTextView = it
                val intent = Intent(context, CityPickerActivity::class.java)
                gotoSelectCityLauncher.launch(intent)
            })
            loadingBinding!!.loadingToolbar.root.run {
                // Stays registered across layout passes until the friend button exists; then it
                // anchors the badge, refreshes the count and removes itself.
                viewTreeObserver.addOnGlobalLayoutListener(
                    object :ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout() {
                            findViewById<View>(R.id.seeFriendImageId)?.let {
                                userFriendRecordHelper.bindBadgeAnchor(it,{ drawable: BadgeDrawable? ->
                                    if (drawable != null) {
                                        // Offsets the badge by half its size plus a fixed dp
                                        // amount. Example: width 20px at density 3 gives 10 + 42 =
                                        // 52px horizontally.
                                        drawable.horizontalOffset = drawable.intrinsicWidth / 2 + AppContextHolder.dpToPx(14.0f)
                                        drawable.verticalOffset = drawable.intrinsicHeight / 2 + AppContextHolder.dpToPx(5.0f)
                                    }
                                })
                                userFriendRecordHelper.refreshUnreadCount()
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    }
                )
            }
        }
        // The tab screen has no back navigation, and the title shows an image background instead
        // of text.
        loadingBinding!!.loadingToolbar.loadingBackIv.visibility = View.GONE
        loadingBinding!!.loadingToolbar.loadingTitle.visibility = View.VISIBLE
        loadingBinding!!.loadingToolbar.loadingTitle.background = AppContextHolder.getDrawable(R.mipmap.ic_tab_title_slight_flaws)
    }

    /**
     * Forces synchronous inflation, so onContentInflated runs with the content already in place.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }

    override fun hasToolbarMargin(): Boolean {
        return false
    }

    /**
     * The order matters: the pager helper must exist before initSlightFlawTopLayout, and the pager
     * adapter must be set before setupWithViewPager reads it.
     */
    override fun onContentInflated(contentView: View, savedInstanceState: Bundle?) {
        rootBinding = DataBindingUtil.bind<FragmentSlightFlawsTabMainBinding>(contentView)!!
        QuickHolderHelper.bindValue(rootBinding.userHeadIv,
            QuickHolderHelper.imageUrl(PersistKeys.avatarUrl ?: ""))
        rootBinding.addVideoBtn.setOnClickListener {
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.start(requireContext())
                return@setOnClickListener
            }
            // An empty stored teacher name falls back to the nickname, then to an empty string.
            val teacherName = (SharedPrefsHelper.getValue("industry_video_teacher_name", String::class.java) as String)
                .ifEmpty { PersistKeys.nickname ?: "" }
            val bundle:Bundle = Bundle().apply {
                putString("title",getString(R.string.submit_damage_good_title))
                putString("avatarUrl", PersistKeys.avatarUrl)
                putString("teacherName", teacherName)
                putInt("goodsType",selectedGoodsType)//上一次商品类型
            }
            Intent(requireContext(),DamagedGoodsVideoUploadActivity::class.java).apply {
                putExtras(bundle)
                // CLEAR_TOP with SINGLE_TOP reuses an upload screen already on the back stack
                // instead of stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(this)
            }
        }

        // Five tabs; the blank title at index 2 pairs with the EmptyFragment placeholder.
        val titleArray = arrayOf("同城", "推荐", "", "喜欢", "好友")
        viewpagerHelper = ViewpagerHelper(titleArray, childFragmentManager) { index ->
            //按页签位置创建对应的列表页，第3个页签为空白页
            val type = when(index){
                0->1
                1->2
                2->-1
                3->3
                4->4
                else->2
            }
            if (type != -1) {
                SlightFlawsVideoListFragment.newInstance(type)
            } else {
                EmptyFragment()
            }
        }
        initSlightFlawTopLayout()
        rootBinding.industryViewPager.adapter = viewpagerHelper
        // Keeps two pages on each side alive, so a swipe across the blank tab does not recreate
        // its neighbours.
        rootBinding.industryViewPager.offscreenPageLimit = 2
        // Captured by the listener below; prePosition holds the tab that was just unselected.
        var selectedIndex = -1
        var prePosition = -1 //记录执行“取消选中”操作时候的选中条目
        rootBinding.industryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showContent()
                selectedIndex = tab?.position ?: -1
                // Landing on the blank tab jumps onward in the swipe direction. Example: from tab
                // 1 it moves to 3, and from tab 3 back to 1; other origins stay on tab 2.
                if (selectedIndex == 2) {
                    //滑动回来
                    if (prePosition == 1) {
                        selectTab(3)
                    }else if(prePosition == 3){
                        selectTab(1)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                prePosition = tab?.position ?: -1
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Set before setupWithViewPager so the tab strip starts on index 1 instead of the first
        // tab.
        rootBinding.industryViewPager.setCurrentItem(1,false)
        rootBinding.industryTabLayout.setupWithViewPager(rootBinding.industryViewPager)

    }

    /**
     * Runs on the main thread because it touches the header view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(event: UserLoginEvent) {
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        SafeUtils.runSafely {
            QuickHolderHelper.bindValue(rootBinding.userHeadIv, QuickHolderHelper.imageUrl(avatarUrl))
        }
    }

}
