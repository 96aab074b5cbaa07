/*
 * Shows a fixed success toast, ignoring whatever value the callback receives.
 */
package com.elvobex.im.ui.activity

import unnamed.toast

/**
 * 操作成功回调
 * 处理动态详情操作成功的情况
 */
internal object DynamicDetailsActivityCreateObserverClosure4x1 : (Any) -> Unit {
    override fun invoke(it: Any) {
        toast("成功")
    }
}
