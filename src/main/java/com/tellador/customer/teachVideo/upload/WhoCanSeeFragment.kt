/*
 * A screen for choosing who can see a video. Its two option rows switch the check marks. When the
 * host is a SimpleFragmentActivity, the screen takes over the toolbar: back returns, and a
 * complete button sends the chosen type as the result.
 */
package com.tellador.customer.teachVideo.upload

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentWhoWillSeeBinding
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity

/**
 * 谁能查看当前视频
 */
class WhoCanSeeFragment : Fragment(R.layout.fragment_who_will_see) {

    /**
     * SubmitClickListener returns these values under "type": 1 for public and 2 for private.
     */
    val publicType = 1
    val privateType = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWhoWillSeeBinding.bind(view)
        binding.publicLayout.setOnClickListener(PublicOptionClickListener(binding))
        binding.partLayout.setOnClickListener(PrivateOptionClickListener(binding))
        requireActivity().let {
            // With any other host activity, the toolbar is left untouched, so this fragment sends
            // no result.
            if (it is SimpleFragmentActivity) {
                val toolbarBinding = it.toolbarBinding
                toolbarBinding.commonBackIv.setOnClickListener(BackClickListener(it))
                toolbarBinding.editTv.setText(R.string.complete)
                toolbarBinding.editTv.setOnClickListener(SubmitClickListener(it, this, binding))
            }
        }
    }
}
