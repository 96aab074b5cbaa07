/*
 * Shows the failure message of a like request as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 点赞失败回调
 * 处理动态详情点赞失败的情况
 */
internal object DynamicDetailsActivityCreateObserverClosure2x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
