/*
 * Callback that stores each delivered OssKeyBean in the activity's ossKeyBean field, replacing any
 * earlier value.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.OssKeyBean

class IssueDynamicActivityCreateObserverClosure1x1(private val activity: IssueDynamicActivity) : (OssKeyBean) -> Unit {
    override fun invoke(bean: OssKeyBean) {
        activity.ossKeyBean = bean
    }
}
