/*
 * Shows a fixed toast, then finishes the activity; the delivered value is ignored.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

class IssueDynamicActivityCreateObserverClosure2x1(private val activity: IssueDynamicActivity) : (Any) -> Unit {
    override fun invoke(o: Any) {
        toast("发布成功")
        activity.finish()
    }
}
