/*
 * Handles an add-to-cart result according to activity.mRequestType. Type 1 confirms with a toast
 * and refreshes the cart count. Type 2 opens order placement for the new cart id.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ShopAddCartResultBean
import unnamed.toast

class ShopDetailsActivityCreateObserverClosure3x1(private val activity: ShopDetailsActivity): (ShopAddCartResultBean) -> Unit {
    override fun invoke(it: ShopAddCartResultBean) {
        when (activity.mRequestType) {
            1 -> {
                toast("加入购物车成功")
                activity.mViewModel.getShopCartNum()
                activity.mSpecBottomDialog?.dismiss()
            }
            2 -> {
                // The order screen takes an array, here holding just this cart id.
                val arr = arrayOf(it.cartId)
                RequestShopOrderActivity.actionStart(activity, arr, 1)
                activity.mSpecBottomDialog?.dismiss()
            }
            else -> {

            }
        }
    }
}
