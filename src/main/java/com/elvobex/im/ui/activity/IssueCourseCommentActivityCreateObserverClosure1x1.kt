/*
 * Observer callback that stores a received OssKeyBean on the issuing activity.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.data.OssKeyBean

/**
 * 发布点评 OssKey回调
 */
class IssueCourseCommentActivityCreateObserverClosure1x1(
    private val activity: IssueCourseCommentActivity
) : (OssKeyBean) -> Unit {

    override fun invoke(ossKey: OssKeyBean) {
        // Overwrites any key stored by an earlier call.
        activity.ossKeyBean = ossKey
    }
}
