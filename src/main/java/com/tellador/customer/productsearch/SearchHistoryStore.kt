/*
 * Stores product search history per user through SearchDataPutUtils under a user-specific key;
 * clearing goes through CacheUtil with the same key.
 */
package com.tellador.customer.productsearch

import androidx.core.util.Consumer
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

/**
 * 搜索历史持久化
 */
object SearchHistoryStore {
    /**
     * Builds the key from PersistKeys.userId at each call, so it follows whichever user is
     * current.
     */
    private fun historyKey(): String {
        return "productHistorySearch_uid_${PersistKeys.userId}"
    }

    /**
     * 清空指定用户的搜索历史
     */
    fun clearHistoryFor(userId: String) {
        // Uses the same key pattern for an explicit user id.
        com.haohaohu.cachemanage.CacheUtil.clear("productHistorySearch_uid_$userId")
    }

    fun loadHistory(callback: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.loadStringList(historyKey(), {
            callback.accept(it)
        })
    }

    fun saveHistory(searched: String?) {
        SearchDataPutUtils.saveToFileByKey(searched, historyKey())
    }

    fun clearHistory() {
        com.haohaohu.cachemanage.CacheUtil.clear(historyKey())
    }
}
