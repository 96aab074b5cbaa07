/*
 * Shows the failure message of the operation as a toast.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 操作失败回调
 * 处理动态详情操作失败的情况
 */
internal object DynamicDetailsActivityCreateObserverClosure4x2 : (String) -> Unit {
    override fun invoke(it: String) {
        toast(it)
    }
}
