/*
 * Looks up the llFollow view at the fragment's mPosition and hands it, with the result's
 * follow_status, to showFeatureMenu.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

class NearbyFragmentCreateObserverClosure3x1(private val fragment: NearbyFragment) : (FollowResultBean) -> Unit {
    override fun invoke(p1: FollowResultBean) {
        // Does nothing when the adapter returns no view there.
        val llFollow = fragment.nearbyAdapter.getViewByPosition(fragment.mPosition, R.id.llFollow) ?: return
        fragment.showFeatureMenu(llFollow, p1.follow_status)
    }
}
