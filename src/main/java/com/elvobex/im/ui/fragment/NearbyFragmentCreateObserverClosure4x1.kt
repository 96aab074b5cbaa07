/*
 * Ignores its argument and toasts a fixed message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

object NearbyFragmentCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(p1: Any) {"成功".toast() }
}
