/*
 * Runs when contact info has loaded. It merges the loaded holders with the adapter's current list
 * and has the fragment sort and index them on the IO dispatcher. The sorted list goes to the
 * adapter, the contacts copy and the side panel on the main thread, and then 1 is sent on the
 * channel. A null list sends only 0. The time ref, the cache list and the channel are shared with
 * whoever created the callback.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UserInfoLoadedCallback(
    private val time: Ref.LongRef,
    private val cacheList: ArrayList<SmContactFragment.ContactHolder>,
    private val fragment: SmContactFragment,
    private val channel: Channel<Int>
) : (Boolean, List<SmContactFragment.ContactHolder>?) -> Unit {
    override fun invoke(isNet: Boolean, loadedList: List<SmContactFragment.ContactHolder>?) {
        // Stamps the load time and empties the shared cache before the merge starts.
        time.element = System.currentTimeMillis()
        cacheList.clear()
        println("xxxx from http load data")
        fragment.lifecycleScope.launch {
            if (loadedList != null) {
                // The set is ordered and drops duplicates by ContactHolder equality. When a holder
                // appears in both lists, the one already in the adapter is kept.
                val mergedList = mutableSetOf<SmContactFragment.ContactHolder>().apply {
                    addAll(fragment.listAdapter.getDataList())
                    addAll(loadedList)
                }.toMutableList()
                withContext(Dispatchers.IO) {
                    fragment.sortAndIndexContacts(mergedList) {
                        // The sort callback may run off the main thread, so the UI work is
                        // launched again in lifecycleScope, which runs on the main dispatcher.
                        fragment.lifecycleScope.launch {
                            val cacheBeEmpty = mergedList.isEmpty()
                            //done:根据是否为空,控制字母显示面板
                            fragment.listAdapter.getListDiffer()?.submitList(mergedList) ?: return@launch
                            // The contacts copy is replaced only while the search field is empty.
                            if (fragment.binding.searchFriendEt.text.isEmpty()) {
                                fragment.contacts.apply {
                                    clear()
                                    addAll(mergedList)
                                }
                            }
                            // Posted to the RecyclerView's queue, so it runs after the work
                            // already on the main thread.
                            fragment.binding.contactRv.post {
                                updatePanelAndDecorations(fragment, cacheBeEmpty)
                            }

                            // runCatching swallows the exception that send throws, for example
                            // when the channel is already closed.
                            runCatching { channel.send(1) }
                        }
                    }
                }
            } else {
                runCatching { channel.send(0) }
            }
        }
    }
}
