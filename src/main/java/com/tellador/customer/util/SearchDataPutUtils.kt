/*
 * Persists search keywords through CacheUtil, either as a JSON array of strings under one key or
 * as a list inside a SearchHistoryStore.HistoryHolder. Reads deserialize with the shared Gson
 * instance. Writes append a key only if it is absent, so repeated keywords keep their first
 * position and the lists grow without limit.
 */
package com.tellador.customer.util

import androidx.core.util.Consumer
import com.google.gson.reflect.TypeToken
import com.haohaohu.cachemanage.CacheUtil
import com.tellador.customer.model.GsonModel
import com.tellador.customer.orderSearch.SearchHistoryStore

object SearchDataPutUtils {

    /**
     * 读取字符串数组
     */
    fun loadStringList(key: String, consumer: Consumer<in ArrayList<String>>) {
        val str = CacheUtil.get(key)
        if (!str.isNullOrEmpty()) {
            val type = TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
            // The consumer is not called when nothing is cached under the key.
            val list = GsonModel.instance.gson.fromJson<Any>(str, type) as ArrayList<String>
            consumer.accept(list)
        }
    }

    /**
     * 追加到缓存（无淘汰策略）
     */
    fun appendToCachedList(cacheKey: String, fileKey: String) {
        val holder = CacheUtil.get(cacheKey, SearchHistoryStore.HistoryHolder::class.java)
        if (holder != null) {
            if (holder.items == null) {
                holder.items = ArrayList()
            }
            // An existing holder is written back only when the key was actually added.
            if (holder.items?.contains(fileKey) == false) {
                holder.items?.add(fileKey)
                CacheUtil.put(cacheKey, holder)
            }
        } else {
            val newHolder = SearchHistoryStore.HistoryHolder().apply {
                items = ArrayList()
                items?.add(fileKey)
            }
            // A new holder is written back here; an existing holder is written back after the
            // key is appended.
            CacheUtil.put(cacheKey, newHolder)
        }
    }



    /**
     * 保存到文件（无淘汰策略）
     */
    fun saveToFileByKey(keyWord: String?, fileKey: String) {
        // Null or empty keywords are ignored before any work is scheduled.
        if (keyWord.isNullOrEmpty()) return

        // The read-modify-write runs on an IO thread via ThreadUtils.runOnIo, which logs and
        // swallows any parse or storage error.
        val task: () -> Unit = {
            val str = CacheUtil.get(fileKey)
            val gson = GsonModel.instance.gson
            val list: ArrayList<String> = if (!str.isNullOrEmpty()) {
                val type = TypeToken.getParameterized(ArrayList::class.java, String::class.java).type
                gson.fromJson<Any>(str, type) as ArrayList<String>
            } else {
                ArrayList()
            }
            if (!list.contains(keyWord)) {
                list.add(keyWord)
                CacheUtil.put(fileKey, gson.toJson(list), false)
            }
        }
        ThreadUtils.runOnIo(task)
    }
}
