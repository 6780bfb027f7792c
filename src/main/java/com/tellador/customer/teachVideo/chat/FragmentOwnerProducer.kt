/*
 * Supplier that returns the same fragment it was constructed with on every call.
 */
package com.tellador.customer.teachVideo.chat

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
