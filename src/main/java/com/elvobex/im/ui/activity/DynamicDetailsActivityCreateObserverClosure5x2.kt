/*
 * Shows the failure message of a comment submission as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 评论失败回调
 * 处理动态详情评论失败的情况
 */
internal object DynamicDetailsActivityCreateObserverClosure5x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
