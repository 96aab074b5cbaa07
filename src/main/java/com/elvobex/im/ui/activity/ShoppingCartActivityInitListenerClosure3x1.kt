/*
 * Confirms a cart deletion by first setting mEditType to 1, which makes the result handler reload
 * the cart, then requesting "del" for the checked items.
 */
package com.elvobex.im.ui.activity

/**
 * 描述　:购物车
 */
class ShoppingCartActivityInitListenerClosure3x1(
    private val activity: ShoppingCartActivity,
    private val checkeds: List<String>
) : Function0<Unit> {
    override fun invoke() {
        activity.mEditType = 1
        activity.mViewModel.shopDoDelOrCollect(checkeds.toTypedArray(), "del")
    }

}
