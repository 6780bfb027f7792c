/*
 * Turns an industry video detail result into a count-and-list callback: returned items without a
 * positive source are tagged 3, t is put first, and the final size is reported as the count.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * The result always holds t first, so the reported count is at least 1.
 */
class IndustryDetailListCallback(
    private val t: LessonContentModel,
    private val loadDataSuccess: (Int, List<LessonContentModel>) -> Unit
) : (IndustryVideoDetailResult) -> Unit {
    override fun invoke(it: IndustryVideoDetailResult) {
        // the returned list is reused only when it is mutable, otherwise a new empty one is used
        var list = it.videoList as? MutableList<LessonContentModel>
        // An empty returned list is swapped for a new ArrayList, so t is never added to it.
        if (list == null || list.isEmpty()) {
            list = ArrayList()
        }
        // After the swap, an empty list only means nothing came back, so tagging is skipped; a
        // returned mutable list is tagged in place, so the result's own items are changed too.
        if (list.isNotEmpty()) {
            for (model in list) {
                // Items with no positive source are tagged 3; items already positive keep their
                // value.
                if (model.source <= 0) {
                    model.source = 3
                }
            }
        }
        // Inserting at index 0 shifts the returned items down by one; with 4 returned the count
        // becomes 5.
        list.add(0, t)
        // Example: an empty result gives a list holding only t and a count of 1.
        loadDataSuccess.invoke(list.size, list)
    }
}
