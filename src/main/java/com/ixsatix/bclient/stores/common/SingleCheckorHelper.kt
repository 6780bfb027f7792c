/*
 * Keeps the check boxes of a two-item layout mutually exclusive, like a radio group. initView
 * needs a root with exactly two children; it titles each item from textProvider, collects each
 * item's first direct CheckBox child, and selects index 0. A new check on any collected box goes
 * through selectCheckBox, which unchecks the others and reports the index, so textProvider and
 * selectListener must be set before initView to affect the first binding.
 */
package com.ixsatix.bclient.stores.common

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import java.util.NoSuchElementException

class SingleCheckorHelper {

    private val checkBoxes = ArrayList<CheckBox>()


    /**
     * 如果条目不存在 就添加
     */
    private fun addCheckBox(checkBox: CheckBox) {
        if (!checkBoxes.contains(checkBox)) {
            checkBoxes.add(checkBox)
            // Only a change to checked reacts; the unchecks done by selectCheckBox reach this
            // listener with isChecked false and so don't re-enter it.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val index = checkBoxes.indexOf(buttonView)
                if (isChecked && index >= 0) {
                    selectCheckBox(index)
                }
            }
        }
    }

    /**
     * 查找条目中的CheckBox
     */
    private fun ViewGroup.findCheckBox(): CheckBox? = try {
        // Only direct children are searched, and the first CheckBox among them wins; an item
        // without one yields null and takes no part in the selection.
        children.first { it is CheckBox } as CheckBox
    } catch (ex: NoSuchElementException) {
        ex.printStackTrace()
        null
    }

    private fun View.isInside(group: View): Boolean {
        // The walk up the parent chain starts from this view itself, so a view counts as inside
        // itself.
        var v: View? = this
        while (v != null) {
            if (v === group) return true
            v = v.parent as? View
        }
        return false
    }

    /**
     * 清理 持有的checkbox
     */
    private fun clearCheckBoxes() {
        checkBoxes.clear()
    }

    /**
     * 绑定条目中的 标题
     */
    private fun bindTitle(item: View, index: Int) {
        if (item is ViewGroup) {
            val titleTv = item.findViewById<TextView>(AppCompatActivityEt.getIdByName(null, "titleTv")).takeIf { it != null }
            if (titleTv != null) {
                // A null or empty provider result leaves the layout's own title text as it is.
                val tvStr = textProvider?.invoke(index)?.takeIf { it.isNotEmpty() }
                if (tvStr != null && tvStr.isNotEmpty()) {
                    titleTv.text = tvStr
                }
            }
        }
    }

    /**
     * 初始化 视图的绑定
     */
    fun initView(rootViw: ViewGroup) {
        if (rootViw.childCount != 2) {
            return
        }
        // The root's context must be an AppCompatActivity, or this cast throws; the block given to
        // the lifecycle observer clears the held boxes.
        val activity = rootViw.context as AppCompatActivity
        activity.lifecycle.addObserver(OnDestroyLifeObserver {
            //生命周期销毁 要清理持有的checkbox
            clearCheckBoxes()
        })

        //取消标题 让绑定赋值内置的标题
        val titleTv: TextView = rootViw.findViewById(AppCompatActivityEt.getIdByName(null, "titleTv"))
        // A titleTv found at the root level but outside both items is blanked, so only the items'
        // own titles show.
        if (!titleTv.isInside(rootViw.getChildAt(0)) && !titleTv.isInside(rootViw.getChildAt(1))) {
            titleTv.text = ""
        }

        val item0 = rootViw.getChildAt(0)
        val item1 = rootViw.getChildAt(1)

        //绑定标题
        bindTitle(item0, 0)
        bindTitle(item1, 1)

        (item0 as ViewGroup).findCheckBox()?.also { addCheckBox(it) }
        (item1 as ViewGroup).findCheckBox()?.also { addCheckBox(it) }

        //简单的默认值
        if (checkBoxes.size > 0) {
            selectCheckBox(0)
        }
    }

    /**
     * 回调下标
     */
    var selectListener: ((Int) -> Unit)? = null

    /**
     * 选中指定下标的条目
     * @param index [0, 1]
     */
    fun selectCheckBox(index: Int) {
        if (checkBoxes.isEmpty()) {
            return
        }
        // The index must be below the number of held boxes; when one item has no check box, only
        // index 0 is valid.
        checkBoxes[index].isChecked = true
        for (i in 0 until checkBoxes.size) {
            if (index == i) {
                continue
            }
            checkBoxes[i].isChecked = false
        }
        selectListener?.invoke(index)
    }

    /**
     * 每个条目的标题内容，默认显示布局里面的内容
     */
    var textProvider: ((Int) -> CharSequence?)? = null
}
