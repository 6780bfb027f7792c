/*
 * A bottom-sheet dialog walks the user through three levels of course choice, each shown in its
 * own child fragment tagged "tag0" to "tag2". The child fragments report back through one shared
 * ItemDispatcher: onNextLevel and onPreviousLevel switch tabs via showTab, and onItemSelected
 * records picks into the dialog's selection fields. When a deeper pick changes, the picks below it
 * are cleared. The submit button checks that enough was chosen, builds a SessionSelection, hands
 * it to resultCallback and dismisses the dialog. Subclasses can preset selections through the
 * protected accessors and pick the starting tab by overriding getCurrentIndex.
 */
package com.tellador.customer.teachVideo.typeselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.BottomsheetdialogCoursetypeSelectorBinding
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.entity.res.TechCourseResult
import com.tellador.customer.util.ToastUtil

open class CourseTypesSelectorDialog : BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated before the first showTab call, because createTabFragment reads it and a
     * lateinit read before assignment throws.
     */
    private lateinit var itemDispatcher: ItemDispatcher

    private var resultCallback: ((SessionSelection) -> Unit)? = null

    private var selectedIndex: Int = 0

    //主课程

    private var selectedMainCourse: TechCourseResult? = null

    //课程一

    private var selectedContent: TechCourseContentDataResult? = null

    private var selectedSecondId: String? = null

    /**
     * Binds the already-inflated view, so it can only be read from onViewCreated onwards;
     * requireView throws earlier.
     */
    private val rootBindingLazy by lazy { BottomsheetdialogCoursetypeSelectorBinding.bind(requireView()) }

    private var title = ""

    private val mainIndex = 1

    private val twoSessionIndex = 2

    /**
     * Stays -1 until the first child transaction commits, so the back arrow does nothing before
     * then.
     */
    private var lastShownIndex = -1

    /**
     * Consulted when going back: a disabled tab hides the back arrow on the main tab and blocks
     * onPreviousLevel from returning to it.
     */
    open fun isTabDisabled(index: Int): Boolean {
        return false
    }

    /**
     * Reuses a tab fragment found by its tag, so earlier list state survives going back. Otherwise
     * it creates the fragment, then sets the title and back-arrow visibility for that level.
     */
    private fun showTab(index: Int): Fragment {
        val childTransaction = childFragmentManager.beginTransaction()
        var fragment = childFragmentManager.findFragmentByTag("tag$index")
        if (null == fragment) {
            fragment = createTabFragment(index)
            childTransaction.add(R.id.fragmentContainer, fragment, "tag$index")
        } else {
            childTransaction.show(fragment)
        }
        // lastShownIndex changes only after the commit actually runs, not when showTab returns.
        childTransaction.runOnCommit {
            lastShownIndex = index
        }
        // Each other tab is hidden in its own separate transaction, committed before this one.
        hideOtherTabs(index)
        childTransaction.commit()
        // selectedIndex (0) is matched first, so tab 0 always shows the dialog's own title with no
        // back arrow.
        when (index) {
            selectedIndex -> {
                getRootBinding().leftExitIv.isVisible = false
                getRootBinding().titleTv.text = title
            }
            mainIndex -> {
                // With no main course chosen, the main-session fragment is not told which course
                // to list, and the title is left unchanged.
                selectedMainCourse?.let {
                    this.getRootBinding().titleTv.text = it.name
                    (fragment as SelectCourseMainSessionFragment).setCourse(
                        it.dictValue,
                        it.stage ?: 0, it.name
                    )
                }
                getRootBinding().leftExitIv.isVisible = !isTabDisabled(selectedIndex)
            }

            twoSessionIndex -> {
                selectedContent?.let { this.getRootBinding().titleTv.text = it.name }
                getRootBinding().leftExitIv.isVisible = true
            }
        }
        return fragment
    }

    private fun hideOtherTabs(index: Int) {
        for (i in 0..2) {
            if (i != index) {
                val fragment = childFragmentManager.findFragmentByTag("tag$i")
                if (null != fragment) {
                    childFragmentManager.beginTransaction().hide(fragment).commit()
                }
            }
        }
    }

    /**
     * Every tab fragment shares the same dispatcher. Indexes outside 0 to 2 get an EmptyFragment,
     * which has none.
     */
    private fun createTabFragment(index: Int): Fragment {
        val dispatcher = this.itemDispatcher
        val fragment = when (index) {
            0 -> SelectCourseStageFragment().apply {
                itemDispatcher = dispatcher
            }
            mainIndex -> SelectCourseMainSessionFragment().apply {
                itemDispatcher = dispatcher
            }
            twoSessionIndex -> SelectCourseTwoSessionFragment().apply {
                itemDispatcher = dispatcher
            }
            else -> EmptyFragment()
        }
        // Each child fragment can read its own level from the "childIndex" argument.
        fragment.arguments = bundleOf("childIndex" to index)
        return fragment
    }

    interface ItemDispatcher {
        //用来显示下一个级别的内容
        fun onNextLevel(index: Int)

        //用来找到上一个级别的内容
        fun onPreviousLevel(index: Int)

        /**
         * 显示提交选项按钮
         */
        fun showSubmitButton()

        /**
         * 项目被点击
         */
        fun onItemSelected(itemData: Any?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCommentSheetTheme)
        // A missing "title" argument leaves the title empty.
        title = arguments?.getString("title", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheetdialog_coursetype_selector, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the sheet a white background with 8-pixel rounded top corners.
        shape.drawable.builder.ShapeBuilder.create().solidColorRes(R.color.white).topLeftRadius(8f).topRightRadius(8f)
            .into(view)
        getRootBinding().titleTv.text = title
        getRootBinding().exitDialog.setOnClickListener {
            dismissAllowingStateLoss()
        }
        getRootBinding().leftExitIv.setOnClickListener {
            // Tab 0 is the first level, so there is nothing to go back to from it.
            if (lastShownIndex > 0) {
                itemDispatcher.onPreviousLevel(lastShownIndex)
            }
        }
        getRootBinding().leftExitIv.isVisible = false
        getRootBinding().submitLayout.isVisible = false
        getRootBinding().saveSubmitClickV.setOnClickListener {
            val mainCourse = selectedMainCourse
            if (mainCourse == null) {
                ToastUtil.showToast("未选择课时")
                return@setOnClickListener
            }
            // Submission passes in any of these cases: the main course has stage 0;
            // CourseType.CREATOR.isLift accepts its name; the chosen content's first entry is
            // missing or empty, so there is no second level to pick; or a second-level id has been
            // chosen.
            val checkResult =
                (mainCourse.stage == 0 || CourseType.CREATOR.isLift(mainCourse.name))
                        || (null != selectedContent && selectedContent!!.content.firstOrNull()
                    .isNullOrEmpty())
                        || (null != selectedContent && !selectedSecondId.isNullOrEmpty())
            if (!checkResult) {
                ToastUtil.showToast("未选择课时")
                return@setOnClickListener
            }
            // Falls back to the content's stage when the main course has none
            val mainStage = selectedMainCourse?.stage ?: 0
            // Main stage 2 stays 2. Main stage 0 with content stage 3 gives 3. Main stage 0 with
            // content stage 0 or null gives 0.
            val sessionSelection = SessionSelection(
                selectedMainCourse?.dictValue ?: 0,
                if (mainStage <= 0) selectedContent?.stage?.takeIf { it > 0 } ?: mainStage else mainStage,
                selectedContent?.name ?: "",
                selectedSecondId ?: ""
            )
            resultCallback?.invoke(sessionSelection)
            dismissAllowingStateLoss()
        }
        itemDispatcher = object : ItemDispatcher {
            override fun onNextLevel(index: Int) {
                // The cast to SelectCourseTwoSessionFragment holds because createTabFragment
                // builds that type for tab 2.
                val fragment = showTab(index + 1)
                // Reaching the last level feeds it the chosen content's entries, or an empty list
                // if no content was chosen, and reveals the submit button.
                if (index + 1 == twoSessionIndex) {
                    val list = selectedContent?.content ?: emptyList()
                    (fragment as SelectCourseTwoSessionFragment).loadData(list)
                    //显示提交选择按钮
                    getRootBinding().submitLayout.isVisible = true
                }
            }

            override fun onPreviousLevel(index: Int) {
                val i = index - 1
                // Going back from tab 1 to a disabled tab 0 does nothing.
                if (!isTabDisabled(i)) {
                    showTab(i)
                }
            }

            override fun showSubmitButton() {
                getRootBinding().submitLayout.isVisible = true
            }

            override fun onItemSelected(itemData: Any?) {
                if (itemData is TechCourseResult) {
                    // Choosing a different main course clears the content and second-level picks
                    // below it. Reselecting the same course keeps them.
                    if (this@CourseTypesSelectorDialog.selectedMainCourse != itemData) {
                        this@CourseTypesSelectorDialog.selectedContent = null
                        this@CourseTypesSelectorDialog.selectedSecondId = null
                    }
                    this@CourseTypesSelectorDialog.selectedMainCourse = itemData
                } else if (itemData is TechCourseContentDataResult) {
                    // A different content pick clears only the second-level id.
                    if (this@CourseTypesSelectorDialog.selectedContent != itemData) {
                        this@CourseTypesSelectorDialog.selectedSecondId = null
                    }
                    this@CourseTypesSelectorDialog.selectedContent = itemData
                }
                else if (itemData is IndexedValue<*>){
                    // Second-level picks arrive as an IndexedValue whose index names the level. A
                    // non-String item is stored as an empty id, which fails the submit check.
                    val (index, item) = itemData
                    if (index == twoSessionIndex){
                        selectedSecondId = (item as? String) ?: ""
                        if (!selectedSecondId.isNullOrEmpty()) {
                        }
                    }
                }
            }
        }
        // getCurrentIndex defaults to tab 0, and a subclass may start deeper after presetting its
        // selections.
        showTab(getCurrentIndex())
    }


    protected fun setLastShownIndex(value: Int) {
        lastShownIndex = value
    }

    protected fun getLastShownIndex(): Int {
        return lastShownIndex
    }

    protected fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Called with the final SessionSelection just before the dialog dismisses itself. It is never
     * called if the submit check fails.
     */
    fun setResultCallback(value: ((SessionSelection) -> Unit)?) {
        resultCallback = value
    }

    fun getResultCallback(): ((SessionSelection) -> Unit)? {
        return resultCallback
    }

    open fun getCurrentIndex() = selectedIndex

    protected fun setSelectedContent(value: TechCourseContentDataResult?) {
        selectedContent = value
    }

    protected fun setSelectedMainCourse(value: TechCourseResult?) {
        selectedMainCourse = value
    }

    protected fun getSelectedContent(): TechCourseContentDataResult? {
        return selectedContent
    }

    protected fun getSelectedMainCourse(): TechCourseResult? {
        return selectedMainCourse
    }

    protected fun getMainIndex() = mainIndex

    protected fun setSelectedSecondId(value: String?) {
        selectedSecondId = value
    }

    protected fun getSelectedSecondId(): String? {
        return selectedSecondId
    }

    /**
     * Returns the cached binding from rootBindingLazy, so it has the same onViewCreated
     * requirement.
     */
    private fun getRootBinding(): BottomsheetdialogCoursetypeSelectorBinding =
        rootBindingLazy

    protected fun getTwoSessionIndex(): Int = twoSessionIndex
}
