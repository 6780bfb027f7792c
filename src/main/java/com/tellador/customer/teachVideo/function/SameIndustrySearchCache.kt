package com.tellador.customer.teachVideo.function

import androidx.core.util.Consumer
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.SearchDataPutUtils

object SameIndustrySearchCache {
    val instance: SameIndustrySearchCache get() = this


    /**
     * Both keys embed the user id, so each user's search history is kept apart; they are built
     * from the current user id each time they are used.
     */
    private val searchUidKey get() = "same_industry_video_search_uid_${PersistKeys.userId}"
    /**
     * This key is built from the same text as searchUidKey, so the Copy methods read, write and
     * clear the same history as the plain ones.
     */
    private val searchUidKeyCopy get() = "same_industry_video_search_uid_${PersistKeys.userId}"

    fun clearSearchCache() {
        com.haohaohu.cachemanage.CacheUtil.clear(searchUidKey)
    }
    fun clearSearchCacheCopy() {
        com.haohaohu.cachemanage.CacheUtil.clear(searchUidKeyCopy)
    }
    fun loadSearchHistory(blocking: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.loadStringList(searchUidKey, blocking)
    }
    fun loadSearchHistoryCopy(blocking: Consumer<ArrayList<String>>) {
        SearchDataPutUtils.loadStringList(searchUidKeyCopy, blocking)
    }
    fun saveSearchKeyword(keyWord: String) {
        SearchDataPutUtils.saveToFileByKey(keyWord, searchUidKey)
    }
    fun saveSearchKeywordCopy(keyWord: String) {
        SearchDataPutUtils.saveToFileByKey(keyWord, searchUidKeyCopy)
    }
}
