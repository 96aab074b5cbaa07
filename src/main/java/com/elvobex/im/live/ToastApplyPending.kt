/*
 * Ignores its argument and always shows one fixed toast message.
 */
package com.elvobex.im.live

import unnamed.toast

class ToastApplyPending: (Any) -> Unit {

    override fun invoke(p1: Any) {
        toast("已申请，请等待主播确认")
    }
}
