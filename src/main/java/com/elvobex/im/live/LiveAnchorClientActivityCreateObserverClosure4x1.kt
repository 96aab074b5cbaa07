/*
 * Requests the wish list for the activity's liveUid each time it fires, ignoring its argument.
 */
package com.elvobex.im.live

internal class LiveAnchorClientActivityCreateObserverClosure4x1(private val activity: LiveAnchorClientActivity) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        activity.mViewModel.getWishList(activity.liveUid)
    }
}
