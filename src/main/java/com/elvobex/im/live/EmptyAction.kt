/*
 * Stateless no-op callback for any place that needs a () -> Unit action.
 */
package com.elvobex.im.live

/**
 * 空Action单例（用于占位）
 */
object EmptyAction : () -> Unit {
    override fun invoke() {
        // 空操作
    }
}
