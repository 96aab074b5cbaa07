/*
 * Copies a LiveHeadBean's head_list into the activity's two parallel lists, appending each entry's
 * name and id at matching positions.
 */
package com.elvobex.im.live

import com.elvobex.im.data.LiveHeadBean

internal class LiveAnchorClientActivityCreateObserverClosure2x1(private val activity: LiveAnchorClientActivity) : (LiveHeadBean) -> Unit {
    override fun invoke(it: LiveHeadBean) {
        it.head_list.forEach {
            activity.channelArray.add(it.name)
            activity.channelIdArray.add(it.id)
        }
    }
}
