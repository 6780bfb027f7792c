/*
 * Stores order-search keywords per user, under keys built from the current user id. It routes
 * loading and saving through SearchDataPutUtils and clearing through CacheUtil.
 */
package com.tellador.customer.orderSearch

import androidx.core.util.Consumer
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

/**
 * 订单搜索历史的存储与读取（按当前登录用户区分）。
 */
object SearchHistoryStore {
    /**
     * Reads PersistKeys.userId on every call, so the key follows whichever user is logged in at
     * that moment.
     */
    private fun buildUidKey(): String =
        "orderHistorySearch_uid_${PersistKeys.userId}"

    /** 当前用户的搜索历史索引 key */
    fun getIndexKey(): String = "${buildUidKey()}_index_search"

    /**
     * Callers may pass another storeKey; the default is the current user's key. The loaded list,
     * possibly null, goes straight to callback.
     */
    fun loadHistory(callback: Consumer<ArrayList<String>?>, storeKey: String = buildUidKey()) {
        SearchDataPutUtils.loadStringList(
            storeKey,
            object : Consumer<ArrayList<String>?> {
                override fun accept(t: ArrayList<String>?) {
                    callback.accept(t)
                }
            }
        )
    }

    /**
     * Always writes under the current user's key, which is the default key loadHistory reads.
     */
    fun saveKeyword(keyword: String) {
        putKeyword(keyword, buildUidKey())
    }

    private fun putKeyword(keyword: String, storeKey: String) {
        SearchDataPutUtils.saveToFileByKey(keyword, storeKey)
    }

    fun clearUserHistory(uid: String) {
        // Rebuilds the same prefix as buildUidKey from the given uid. Passing the current user id
        // therefore clears the key that loadHistory reads by default.
        val key = "orderHistorySearch_uid_$uid"
        com.haohaohu.cachemanage.CacheUtil.clear(key)
    }

    /**
     * 删除指定 key 对应的缓存
     */
    fun removeKey(key: String) {
        com.haohaohu.cachemanage.CacheUtil.clear(key)
    }

    class HistoryHolder {
        var items: ArrayList<String>? = null
    }
}
