/*
 * Failure callback that shows the error message as a toast; it holds no state, so one shared
 * object serves.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 点评发布失败callback
 */
object IssueCourseCommentActivityCreateObserverClosure2x2 : (String) -> Unit {

    override fun invoke(errMsg: String) {
        errMsg.toast()
    }
}
