/*
 * Stateless handler that shows each received message string as a toast.
 */
package com.elvobex.im.live

import unnamed.toast

/**
 * Toast消息处理器,单例
 * 职责：统一展示简短提示信息
 */
object ToastMessageHandler: (String) -> Unit {
    override fun invoke(message: String) {
       toast(message)
    }
}
