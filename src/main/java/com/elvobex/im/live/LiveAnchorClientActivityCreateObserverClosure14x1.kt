/*
 * Function object that passes each GoodsLiveBean to the held activity's showLiveGoodsList.
 */
package com.elvobex.im.live

import com.elvobex.im.data.GoodsLiveBean

internal class LiveAnchorClientActivityCreateObserverClosure14x1(private val activity: LiveAnchorClientActivity) :
    (GoodsLiveBean) -> Unit {
    override fun invoke(it: GoodsLiveBean) {
        activity.showLiveGoodsList(it)
    }
}
