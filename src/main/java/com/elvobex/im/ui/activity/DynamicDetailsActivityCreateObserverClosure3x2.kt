/*
 * Shows the failure message of a follow update as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 关注状态更新失败回调
 * 处理动态详情关注状态更新失败的情况
 */
internal object DynamicDetailsActivityCreateObserverClosure3x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
