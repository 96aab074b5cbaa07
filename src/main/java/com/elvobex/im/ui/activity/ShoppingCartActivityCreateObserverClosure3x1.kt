/*
 * Handles the result of a cart delete-or-collect request by toasting its message, reloading the
 * cart only after a delete, and returning the bottom bar from edit mode to settle mode.
 */
package com.elvobex.im.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.elvobex.im.R
import com.elvobex.im.data.ShopCartDelOrCollectBean
import unnamed.toast

/**
 * 描述　:购物车
 */
class ShoppingCartActivityCreateObserverClosure3x1(
    private val activity: ShoppingCartActivity
) : Function1<ShopCartDelOrCollectBean, Unit> {
    override fun invoke(it: ShopCartDelOrCollectBean) {
        it.msg.toast()
        // Only a delete sets mEditType to 1 before its request, so only deletes reload the cart
        // here.
        if (activity.mEditType == 1) {
            //刷新界面
            activity.mViewModel.getCartList()
        }
        activity.findViewById<LinearLayout>(R.id.llEdit).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.llSettle).visibility = View.VISIBLE
        activity.mMenuItem?.title = "编辑"
    }
}
