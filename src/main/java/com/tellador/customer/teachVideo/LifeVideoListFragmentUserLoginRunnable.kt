/*
 * Binds the avatar image from url into the fragment's avatarView. Then, only while the fragment is
 * attached, it chains into LifeVideoListFragmentUserLoginAction, which reads the fragment back
 * from this runnable.
 */
package com.tellador.customer.teachVideo

import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.runIfAttached

/**
 * Runnable that shows the logged-in user's avatar from the given url, then continues with the
 * login action only while the fragment is still attached.
 */
internal class LifeVideoListFragmentUserLoginRunnable(
    val fragment: LifeVideoListFragment,
    private val url: String
) : Runnable {

    override fun run() {
        // This reads rootBindingOf, so it must run after onViewCreated has set it, or the lateinit
        // access throws.
        QuickHolderHelper.bindValue(
            fragment.rootBindingOf.avatarView,
            QuickHolderHelper.imageUrl(url)
        )
        // The avatar bind happens even when detached; only the follow-up action is guarded.
        fragment.runIfAttached {
            LifeVideoListFragmentUserLoginAction(this@LifeVideoListFragmentUserLoginRunnable).run()
        }
    }
}
