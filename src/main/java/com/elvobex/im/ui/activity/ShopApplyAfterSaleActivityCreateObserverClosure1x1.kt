/*
 * Saves the delivered OSS key on the activity, where the submit handler reads it before uploading.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.OssKeyBean

class ShopApplyAfterSaleActivityCreateObserverClosure1x1 constructor(
    private val activity: ShopApplyAfterSaleActivity,
) :
    Function1<OssKeyBean, Unit> {
    override fun invoke(it: OssKeyBean) {

        activity.ossKeyBean = it
    }
}
