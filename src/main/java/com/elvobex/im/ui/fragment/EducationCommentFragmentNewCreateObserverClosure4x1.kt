/*
 * Shared callback that ignores its argument and shows a fixed toast message.
 */
package com.elvobex.im.ui.fragment

import unnamed.toast

internal object EducationCommentFragmentNewCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("成功")
    }
}
