/*
 * Hands the data list of each recommendation response to the activity's recommendation adapter
 * through setList.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ShopRecommendListBean

/**
 * 描述　:购物车
 */
class ShoppingCartActivityCreateObserverClosure4x1(
    private val activity: ShoppingCartActivity
) : Function1<ShopRecommendListBean, Unit> {
    override fun invoke(it: ShopRecommendListBean) {
        activity.mShopCartRecommendAdapter.setList(it.data)
    }
}
