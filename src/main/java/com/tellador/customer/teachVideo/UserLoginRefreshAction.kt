/*
 * Requests the video list again only when the fragment's loadType equals the logged-in login
 * state.
 */
package com.tellador.customer.teachVideo

class UserLoginRefreshAction(private val fragment: LifeVideoListFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.loadType == LifeVideoListFragment.LoginState.loggedIn()) {
            fragment.requestVideoList()
        }
    }
}
