/*
 * Only a weak reference to the button is kept. A refresh reads the friend list through
 * VideoSameIndustryModel and writes the count of pending requests through BadgeDrawableCompat;
 * release cancels the request and removes the badge.
 */
package com.tellador.customer.teachVideo.common

import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.BadgeDrawableCompat
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The badge on a video tab's friend button: how many friend requests wait for an answer. The tab
 * hands in the button once it is laid out, refreshes the count on resume and releases on destroy.
 */
class UserFriendRecordHelper {
    /**
     * Weak so the helper does not keep the view in memory; refresh and release skip their work
     * once the view is gone.
     */
    private var anchor: WeakReference<View>? = null
    /**
     * The friend-list request in flight, if any. It is disposed before a new one starts and on
     * release.
     */
    private var request: Disposable? = null

    /** Puts the badge on [view]; [config] gets it (to place it) once the view is laid out. */
    fun configureBadge(view: View, config: (BadgeDrawable?) -> Unit) {
        anchor = WeakReference(view)
        BadgeDrawableCompat.addBadgeDrawable(view)
        // Posting defers the config callback to after the current frame, once the view has its
        // bounds, so the badge can be placed against them.
        view.post { BadgeDrawableCompat.withBadgeDrawable(view, config) }
    }

    /**
     * This name and the one below both forward to configureBadge unchanged.
     */
    fun attachBadge(view: View, config: (BadgeDrawable?) -> Unit) = configureBadge(view, config)

    fun bindBadgeAnchor(view: View, config: (BadgeDrawable?) -> Unit) = configureBadge(view, config)

    /** Asks for the friend list and shows the number of requests not yet answered; signed out shows none. */
    fun refreshUnreadCount() {
        val view = anchor?.get() ?: return
        if (!QuickAccessRegistry.isLoggedIn()) {
            BadgeDrawableCompat.setBadgeVisible(view, false)
            return
        }
        // Cancels a refresh still waiting, so an older answer cannot overwrite a newer count.
        request?.dispose()
        request = VideoSameIndustryModel.obtainMyFriendList(view.context, { result ->
            val target = anchor?.get() ?: return@obtainMyFriendList
            // The view is looked up again when the answer arrives, and nothing is drawn if it is
            // gone. A null result or a null list counts as zero.
            val count = result?.applyFriends?.size ?: 0
            // Zero pending requests hide the badge rather than showing 0.
            if (count > 0) {
                BadgeDrawableCompat.setBadgeNumber(target, count)
            } else {
                BadgeDrawableCompat.setBadgeVisible(target, false)
            }
        }, { })
    }

    /**
     * Call this on destroy. It cancels the request, takes the badge off the view and forgets the
     * view, so later refreshes return at once.
     */
    fun release() {
        request?.dispose()
        request = null
        anchor?.get()?.let { BadgeDrawableCompat.removeBadgeDrawable(it) }
        anchor = null
    }
}
