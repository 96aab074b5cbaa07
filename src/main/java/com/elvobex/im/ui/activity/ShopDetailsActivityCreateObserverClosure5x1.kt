/*
 * Opens the activity's share dialog with the image URL taken from the share data response.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.GoodsShareDataBean

class ShopDetailsActivityCreateObserverClosure5x1 (private val activity: ShopDetailsActivity): (GoodsShareDataBean) -> Unit {
    override fun invoke(it: GoodsShareDataBean) {
        activity.showShareDialog(it.img_url)
    }
}
