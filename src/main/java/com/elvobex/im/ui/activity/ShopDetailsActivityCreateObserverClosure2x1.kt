/*
 * Applies a chosen goods specification to the activity. It copies the unique id, image, label,
 * prices and stock into the activity's fields and views. It then resets the buy count to one and
 * swaps the stepper icons.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.R
import com.elvobex.im.data.GoodsSpecDetailsBean
import unnamed.showNormalImage

class ShopDetailsActivityCreateObserverClosure2x1 (private val activity: ShopDetailsActivity): (GoodsSpecDetailsBean) -> Unit {
    override fun invoke(it: GoodsSpecDetailsBean) {
        activity.mUniqueId = it.unique
        activity.mIvSpecCover?.showNormalImage(it.image)
        activity.mTvSpec?.text = "已选:${it.suk}"
        activity.mTvSpecPrice?.text = it.price
        // Both price and vip_price must parse as floats, since toFloat throws
        // NumberFormatException otherwise.
        activity.mSpecPrice = it.price.toFloat()
        activity.mTvSpecVipPrice?.text = it.vip_price
        activity.mSPecVipPrice = it.vip_price.toFloat()
        activity.mStock = it.stock
        activity.mTvSpecStock?.text = "库存${activity.mStock}件"
        activity.mBuyNum = 1
        activity.mTvBuyNum?.text = activity.mBuyNum.toString()
        if (activity.mBuyNum == 1 || activity.mStock == 0) activity.mIvMinus?.showNormalImage(R.drawable.ic_shop_order_minus1)
        // The add icon is swapped only when stock is zero; otherwise its current image stays.
        if (activity.mStock == 0) activity.mIvAdd?.showNormalImage(R.drawable.ic_shop_order_add1)
    }
}
