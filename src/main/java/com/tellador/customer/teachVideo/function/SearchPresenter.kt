/*
 * A subclass supplies only requestHistoryData. loadHistory copies what that returns into the
 * presenter's list, and result pages switch between results and history through setSearching and
 * setLoadingState.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import com.tellador.customer.orderSearch.HistoryTagAdapter
import com.zhy.view.flowlayout.TagAdapter

/**
 * The search screens' history and the switch between it and the results. A screen gives the way
 * its history is read ([requestHistoryData]); the presenter shows it as tags and tells the screen
 * ([SearchPresenterView]) when to show the results or the history again.
 */
abstract class SearchPresenter(private val context: Context, private val view: SearchPresenterView) {

    interface SearchPresenterView {
        /** [visiable]: the results frame; [tagsVisiable]: the history panel. */
        fun setLoadingVisibility(visiable: Boolean, tagsVisiable: Boolean)

        fun setTagsVisible(visiable: Boolean)

        fun setTagAdapter(adapter: TagAdapter<String>)

        fun onHistoryCleared()
    }

    /**
     * The list that the tag adapter shows and that getHistoryTag indexes; both see the same
     * entries.
     */
    private val history = ArrayList<String>()

    /**
     * The callback may run later, and each call to it replaces the whole history.
     */
    abstract fun requestHistoryData(callback: (ArrayList<String>) -> Unit)

    /** Reads the history and shows it as tags; the panel shows only when there is some. */
    fun loadHistory() {
        requestHistoryData { list ->
            history.clear()
            history.addAll(list)
            // Builds a new adapter on every load, over the presenter's own list.
            view.setTagAdapter(HistoryTagAdapter(context, history))
            view.setTagsVisible(history.isNotEmpty())
        }
    }

    /**
     * Empties the list the tags show, then lets the view react and hides the panel.
     */
    fun clearHistory() {
        history.clear()
        view.onHistoryCleared()
        view.setTagsVisible(false)
    }

    /**
     * The position comes from a tapped tag. It is valid only for the list as last loaded; any
     * other index throws.
     */
    fun getHistoryTag(position: Int): String = history[position]

    /** A result page tells whether its search found anything: the results show, else the history (read again). */
    fun setLoadingState(found: Boolean) {
        view.setLoadingVisibility(found, !found)
        if (!found) loadHistory()
    }

    /** A search started: the results show in place of the history. */
    fun setSearching(searching: Boolean) {
        view.setLoadingVisibility(searching, !searching)
    }
}
