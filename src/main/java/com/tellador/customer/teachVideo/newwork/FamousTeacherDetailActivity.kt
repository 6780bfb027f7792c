/*
 * Shows a teacher's detail screen: a header whose background is the teacher's avatar, a favourite
 * button, and a three-tab strip ("简介", "评价", "课程") tied to a ViewPager2 that hosts one fragment
 * per tab. The teacher id and the LessonContentModel travel from the launch extras into each page
 * fragment's arguments under the same keys. Tab selection and page swipes drive each other in both
 * directions. The activity owns a LiveData of teacher details that it gives to the info page and
 * also observes itself for the avatar. The nested evaluation fragment loads the teacher's comment
 * list into a RecyclerView and shows the count.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityTeacherCourseDeailBinding
import com.tellador.customer.databinding.FragmentTeacherEvaluateListBinding
import com.tellador.customer.databinding.LayoutItemCourseTeacherEvaluateListBinding
import com.tellador.customer.helper.HuaweiImageUrl
import com.tellador.customer.helper.loadImgForImgView
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.teachVideo.VideoCreateTimeConvert
import com.tellador.customer.teachVideo.VideoIconResources
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.RecyclerViewAdapterHelper
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.dp
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

class FamousTeacherDetailActivity : BaseLifeCycleActivity(R.layout.activity_teacher_course_deail) {
    companion object {
        fun start(context:Context,teacherId:Int,t:LessonContentModel){
            // The extra keys here must match the ones read back in onCreate, since the page
            // fragments receive those values under the same keys.
            ActivityLauncher.startActivityWithOptions(context,
                FamousTeacherDetailActivity::class.java,
                bundleOf(
                    "teacherId" to teacherId,
                    "LessonContentModel" to t
                ),
                true
            )
        }
    }

    private var lessonContent:LessonContentModel?=null
    private var teacherId = 0
    /**
     * The binding is created on first access from the activity's root view, so it must not be read
     * before the content view exists; here the first read is inside onCreate, after
     * super.onCreate.
     */
    private val rootBindingLazy = lazy {
        ActivityTeacherCourseDeailBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    private val rootBinding: ActivityTeacherCourseDeailBinding by rootBindingLazy

    /**
     * Copies the activity's current teacherId and lessonContent, so it only gives correct values
     * after onCreate has read the intent.
     */
    private fun setFragmentArguments(fragment:Fragment){
        fragment.arguments= bundleOf(
            "teacherId" to teacherId,
            "LessonContentModel" to lessonContent

        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setStatusBar(window,false)

        ViewUtils.setActivityTopInsetListener(this, Consumer {
            ViewUtils.setTopMargin(rootBinding.topPanel, it)
            // The minimum height is the tab strip height plus the top inset; for example, a 44dp
            // strip and a 24dp inset give 68dp.
            rootBinding.appbarChildRL.minimumHeight=rootBinding.tabLayout.layoutParams.height+it
        })

        val tabTitles = arrayOf("简介", "评价", "课程")
        // A missing extra or a null intent leaves the id at 0.
        teacherId = intent?.getIntExtra("teacherId", 0) ?: 0
        lessonContent=intent?.getParcelableExtra("LessonContentModel")
        ViewUtils.setCommonTitle(this, "")
        val normalColor = Color.parseColor("#ff3e3b3b")
        //TabLayout
        rootBinding.tabLayout.apply {
            this.setTabTextColors(normalColor, normalColor)
            for (title in tabTitles) {
                val tab = this.newTab().setText(title)
                addTab(tab)
            }
        }

        //设置tab指示器
        val drawable=DrawableHelper.createRoundedRect(Color.parseColor("#FFFF6363"),2f)
        // The indicator shape is 30dp wide and 4dp tall, while the layer that is actually
        // installed is bounded to 20dp.
        drawable.setSize(30f.dp,4.dp)
        drawable.setBounds(0, 0, 30f.dp, 4.dp)
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(drawable))
        layerDrawable.setBounds(0, 0, 20f.dp, 4.dp)
        rootBinding.tabLayout.apply {
            setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
            setSelectedTabIndicator(layerDrawable)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.apply {
                        typeface = Typeface.DEFAULT_BOLD
                        rootBinding.viewPager2.currentItem = tab!!.position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.view?.children?.firstOrNull { it is TextView } as? TextView)?.apply {
                        typeface = Typeface.DEFAULT
                    }
                }

                // Left empty, and this is what ends the two-way sync: when a page change selects a
                // tab that is already selected, the call lands here and nothing further happens.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        //Viewpager2
        rootBinding.viewPager2.apply {
            adapter = object : FragmentStateAdapter(this@FamousTeacherDetailActivity) {
                // There are three pages, one per title; any position past 2 would fall back to
                // EmptyFragment.
                override fun getItemCount() = tabTitles.size

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> FamousTeacherInfoDetailFragment().apply {
                            setFragmentArguments(this)
                            // Gives the fragment the same LiveData instance that the activity
                            // observes below for the header avatar.
                            setDetailLiveData(teacherDetailLiveData)
                        }
                        1 -> {
                            TeacherCourseEvaluateFragment().apply {
                                setFragmentArguments(this)
                            }
                        }
                        2 -> {
                            TeacherDetailCourseListFragment().apply {
                                setFragmentArguments(this)
                            }
                        }
                        else -> EmptyFragment()
                    }
                }
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Selecting the tab runs onTabSelected, which sets currentItem back to this
                    // same position; selecting the tab that is already selected goes to the empty
                    // onTabReselected.
                    rootBinding.tabLayout.getTabAt(position)?.select()
                }
            })
        }

        //收藏按钮
        ContextCompat.getColorStateList(this,
                R.color.button_tint_color_selector).let {
                    ImageViewCompat.setImageTintList(rootBinding.toolbarFocusIv, it)
                }
       // The helper is built with the lesson that may be null, and the toolbar icon is registered
       // as its focus view.
       VideoOprHelper(this,lessonContent).apply {
           setFocusView(rootBinding.toolbarFocusIv)
       }
        lessonContent?.let {
            // The favourite state counts as on only when hasOffer equals 1.
            val isFocus = (it.hasOffer==1||false)
            rootBinding.toolbarFocusIv.setImageResource(VideoIconResources.focusIcon(isFocus))
            rootBinding.toolbarFocusIv.isSelected = true
        }

        // The field is declared below, but property initializers run at construction, so the
        // LiveData already exists when onCreate observes it.
        teacherDetailLiveData.observe(this){
            // Only a non-empty avatar URL is loaded, so a null or blank value keeps whatever the
            // background already shows.
            if (!it.avatarUrl.isNullOrEmpty()){
                (it.avatarUrl ?: "").loadImgForImgView(rootBinding.topBgView)
            }

        }
    }

    private val teacherDetailLiveData= MutableLiveData<TeacherDetailInfoResult>()

    /**
     * Lists the comments for the lesson's teacher; lessonContent is read from the arguments in
     * onCreate, which runs before onActivityCreated uses it.
     */
    class TeacherCourseEvaluateFragment :
        Fragment(R.layout.fragment_teacher_evaluate_list) {
        private val rootBindingLazy = lazy {
            // requireView throws until the fragment's view exists, so the binding must first be
            // touched only after view creation.
            FragmentTeacherEvaluateListBinding.bind(requireView())
        }

        private val rootBinding: FragmentTeacherEvaluateListBinding by rootBindingLazy
        // Holds the last loaded page of comments; it is cleared on each response before being
        // refilled.
        private val comments= ArrayList<VideoCommentResult>()
        private lateinit var adapterHelper:RecyclerViewAdapterHelper<VideoCommentResult>
        private var lessonContent:LessonContentModel?=null
        @SuppressLint("SetTextI18n")
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            adapterHelper= RecyclerViewAdapterHelper()
            adapterHelper.apply {
                setDividerEnabled(false)
                setLayoutOrientation(RecyclerView.VERTICAL)
                // Each row shows the avatar at a thumbnail width of 45dp, plus the name, a
                // relative time built from createTime, and the comment text.
                setBindListener { holder: ViewHolder, t: VideoCommentResult ->
                    val binding=LayoutItemCourseTeacherEvaluateListBinding.bind(holder.itemView)
                    val headWidth = 45f.dp
                    val headUrl = HuaweiImageUrl.buildThumbUrlByWidth(t.avatarUrl, headWidth)
                    QuickHolderHelper.bindValue(binding.imgIv, QuickHolderHelper.imageUrl(headUrl))
                    binding.titleTv.text=t.name
                    binding.timeTv.text=VideoCreateTimeConvert.formatTimeAgo(t.createTime)
                    binding.subTitleTv.text=t.content
                }
                setItemClickListener { _: Int, _: VideoCommentResult ->
                }
            }
            val context = requireView().context
            adapterHelper.bind(context,
                R.layout.layout_item_course_teacher_evaluate_list,
                rootBinding.courseListRv)
            // Separators are 1dp tall and inset 61dp from the left so they start past the avatar
            // column; no separator is drawn after the last row.
            rootBinding.courseListRv.addItemDecoration(FlexibleItemItemDecoration(requireContext(),
                RecyclerView.VERTICAL).apply {
                setShowLastDivider(false)
            setDrawable(InsetDrawable(GradientDrawable().apply {
                setColor(Color.parseColor("#DCDCDC"))
                setSize(-1,1f.dp)
            }, DensityUtil.dp2px(61f), 0, 0, 0))
            })

            lessonContent?.let {
                // The request uses the lesson's teacherId, not the teacherId argument, and nothing
                // is requested when the lesson is null.
                VideoModel.getTeacherCommentList(context,it.teacherId,{ data ->
                    comments.clear()
                    // An empty response leaves the list empty, and the adapter is only refreshed
                    // rather than given items.
                    if (data.isNotEmpty()) {
                        comments.addAll(data)
                    }
                    if (comments.isNotEmpty()) {
                        adapterHelper.getListAdapter()?.appendItems(comments)
                    } else {
                        adapterHelper.getListAdapter()?.notifyDataSetChanged()
                    }
                    // The count shows the number of items in the response, e.g. 3 comments display
                    // "(3)"; any failure is shown as a toast instead.
                    rootBinding.commentCountTv.text = "(${comments.size})"
                },{ ToastUtil.showToast(it)})
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A missing argument leaves lessonContent null, which skips the comment request.
            lessonContent=arguments?.getParcelable("LessonContentModel")
        }

    }

}
