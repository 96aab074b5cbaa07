/*
 * Passes the received live goods data straight to the activity for display.
 */
package com.elvobex.im.live

import com.elvobex.im.data.GoodsLiveBean

class ShowLiveGoodsListCallback(private var activity:LivePlayerClientActivity): (GoodsLiveBean) -> Unit {

    override fun invoke(p1: GoodsLiveBean) {
        activity.showLiveGoodsList(p1)
    }
}
