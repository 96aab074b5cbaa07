/*
 * Success callback that ignores its argument and toasts a fixed message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

//需要执行成功界面
internal object SquareFragmentCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(t: Any) {
        toast("成功")
    }

}
