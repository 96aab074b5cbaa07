/*
 * Failure callback that passes the received message straight to a toast.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

//失败回调
internal object SquareFragmentCreateObserverClosure3x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }

}
