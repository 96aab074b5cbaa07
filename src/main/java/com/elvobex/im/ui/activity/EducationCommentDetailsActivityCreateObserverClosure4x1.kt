/*
 * A stateless singleton observer that ignores its payload and shows a fixed success toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

object EducationCommentDetailsActivityCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("成功")
    }
}
