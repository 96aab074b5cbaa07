/*
 * Fills the screen from loaded after-sale data: the order number and time go to text views, the
 * cart items to the order adapter, and the reason lists are rebuilt.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.AfterSaleDataBean
import com.elvobex.im.data.AfterSaleReasonBean

class ShopApplyAfterSaleActivityCreateObserverClosure2x1 constructor(
    private val activity: ShopApplyAfterSaleActivity,
) :
    Function1<AfterSaleDataBean, Unit> {
    override fun invoke(it: AfterSaleDataBean) {

        activity.findViewById<TextView>(R.id.tvOrderNo).text = it.order_no
        activity.findViewById<TextView>(R.id.tvOrderTime).text = it.create_time
        activity.mShopApplyAfterOrderAdapter.setList(it.cart_info)
        // Clearing before refilling makes a repeated delivery replace the earlier reasons instead
        // of appending to them.
        if (activity.mExchangeReasons.isNotEmpty()) {
            activity.mExchangeReasons.clear()
        }
        if (activity.mReasons.isNotEmpty()) {
            activity.mReasons.clear()
        }
        if (!(it.huan_reason == null)) {
            if (it.huan_reason!!.size > 0) {
                activity.mExchangeReasons.addAll(it.huan_reason!!)
                // Each exchange reason is kept as a raw entry and also wrapped in an
                // AfterSaleReasonBean for the tag adapter.
                for (i in it.huan_reason!!.indices) {
                    val afterSaleReasonBean =
                        AfterSaleReasonBean(it.huan_reason!![i])
                    activity.mReasons.add(afterSaleReasonBean)
                }

                // The tags are replaced only when the exchange list is non-null and non-empty.
                activity.mFlowShopAfterTagAdapter.clearAndAddTags(activity.mReasons)
            }
        }
        if (activity.mSaleReturns.isNotEmpty()) {
            activity.mSaleReturns.clear()
        }
        // Return reasons are stored raw and are not shown as tags.
        if (!(it.tui_reason == null)) {
            if (it.tui_reason!!.size > 0) {
                activity.mSaleReturns.addAll(it.tui_reason!!)
            }

        }

    }
}
