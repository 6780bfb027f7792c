/*
 * Two helpers for SmContactFragment: one resumes its pending data continuation with 1 after five
 * seconds, and the other refreshes the letter panel and the sticky headers after the list changes.
 */
package com.tellador.customer.teachVideo.chat

import androidx.core.view.isVisible
import com.gavin.com.library.PowerfulStickyDecoration
import kotlinx.coroutines.delay

suspend fun awaitDataContinuation(fragment: SmContactFragment) {
    delay(5000L)
    // The continuation is resumed only if nothing has resumed it first, because resuming it twice
    // would throw.
    if (fragment.dataContinuation?.isActive == true) {
        fragment.dataContinuation?.resumeWith(Result.success(1))
    }
}

internal fun updatePanelAndDecorations(
    fragment: SmContactFragment,
    emptyBefore: Boolean,
) {
    fragment.binding.letterRightPanel.isVisible = !emptyBefore
    (fragment.binding.contactRv.getItemDecorationAt(0) as? PowerfulStickyDecoration)?.clearCache()
    fragment.binding.contactRv.invalidateItemDecorations()
}
