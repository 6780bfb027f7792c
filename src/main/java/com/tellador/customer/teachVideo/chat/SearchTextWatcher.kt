/*
 * Turns search-box edits into throttled calls to onSearchTextChanged. The last-run time and the
 * pending job sit in Ref holders shared with the code that created them.
 */
package com.tellador.customer.teachVideo.chat

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * - 搜索框文本变动监听 TextWatcher 实现。
 *
 * 作用：监听用户在搜索框中输入文字的变化，并在一定时间间隔内触发搜索逻辑。
 * - 若距离上次执行时间超过 200ms，则立即执行搜索；
 * - 否则取消之前的延迟任务，重新设置一个 200ms 的延迟任务再执行。
 */
internal class SearchTextWatcher(
    private val filterTime: Ref.LongRef,
    private val searchJob: Ref.ObjectRef<kotlinx.coroutines.Job?>,
    private val fragment: SmContactFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val delay = 200L
        val now = System.currentTimeMillis()
        // For example, edits at 100 and 150 ms after a run each cancel the earlier job, so a
        // single search runs at about 350 ms.
        if (now - filterTime.element > delay) {
            searchJob.element?.cancel()
            fragment.onSearchTextChanged(s?.toString().orEmpty())
            filterTime.element = System.currentTimeMillis()
        } else {
            searchJob.element?.cancel()
            searchJob.element = fragment.lifecycleScope.launch {
                delay(delay)
                filterTime.element = System.currentTimeMillis()
                // The text is read from the EditText when the job fires rather than taken from s,
                // so the search uses the latest text. The job runs in the fragment's
                // lifecycleScope and is cancelled with it.
                val text = fragment.binding.searchFriendEt.text.toString()
                fragment.onSearchTextChanged(text)
            }
        }
    }
}
