/*
 * After a successful submission, shows a confirmation toast, posts ApplyAfterSaleEvent(1) on the
 * default EventBus and closes the activity.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.ApplyAfterSaleEvent
import org.greenrobot.eventbus.EventBus
import unnamed.toast

class ShopApplyAfterSaleActivityCreateObserverClosure3x1 constructor(
    private val activity: ShopApplyAfterSaleActivity
) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        toast("提交成功，请等待处理")
        EventBus.getDefault().post(ApplyAfterSaleEvent(1))
        activity.finish()
    }
}
