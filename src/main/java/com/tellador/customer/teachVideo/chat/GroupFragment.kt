/*
 * Shows the groups from RongUserInfoManager's all-groups LiveData as a list, and opens a group
 * conversation when a row is tapped. onViewCreated builds a DiffUtil-backed ListSimpleAdapter,
 * binds each row's name and circular portrait, attaches it with a linear layout and divider, then
 * feeds it each list the LiveData emits while the view lives. When the view is destroyed, the
 * adapter's data is cleared and it is detached; the next onViewCreated builds a new one.
 */
package com.tellador.customer.teachVideo.chat

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemRongimGroupLayoutBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.buildAdapterLayout
import com.ixsatix.bclient.stores.enhance.RecyclerDividerHelper
import com.ixsatix.bclient.stores.enhance.doOnDestroyView
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.db.model.Group
import io.rong.imlib.model.Conversation
import app.image.loader.ImageLoaderProxy

class GroupFragment : Fragment(R.layout.fragment_rongim_group_list) {
    private lateinit var groupRv: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before anything else, because the destroy-view callback below reads groupRv.
        groupRv = view.findViewById(R.id.groupRv)
        val adapter = ListSimpleAdapter<Group>(this, R.layout.item_rongim_group_layout)
        adapter.initDiffer(object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
                // Rows match by group id, so a renamed group with the same id updates in place
                // rather than being removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
                // Only the two shown fields are compared; a change in any other Group field causes
                // no rebind.
                return oldItem.name == newItem.name && oldItem.portraitUrl == newItem.portraitUrl
            }
        })
        adapter.buildAdapterLayout(
            { _: ViewHolder, _: Int -> },
            { holder: ViewHolder, group: Group ->
                val binding = DataBindingUtil.bind<ItemRongimGroupLayoutBinding>(holder.itemView)!!
                binding.nameTv.text = group.name
                // Set on every bind, so a reused row never keeps a visible flag.
                binding.temporaryFlagIv.visibility = View.GONE
                // The portrait is loaded as a circle.
                ImageLoaderProxy.loadCircleImage(binding.headIv, group.portraitUrl ?: "")
            },
            { _: ViewHolder, group: Group ->
                ConversationLauncher.launch(
                    requireContext(), Conversation.ConversationType.GROUP, group.id
                )
            })
        groupRv.layoutManager = LinearLayoutManager(requireContext())
        groupRv.adapter = adapter
        RecyclerDividerHelper.addDivider(
            groupRv,
            0.5f,
            72.5f,
            14.5f,
            Color.parseColor("#FFEEEEEE"),
            false
        )
        // Registered per view, so each recreated view clears and detaches its own adapter.
        doOnDestroyView {
            (groupRv.adapter as? ListSimpleAdapter<*>)?.clearData()
            groupRv.adapter = null
        }
        //订阅所有群组更新事件
        RongUserInfoManager.getInstance().allGroupsLiveData.observe(viewLifecycleOwner) { groupList ->
            adapter.submitList(groupList)
        }
    }
}
