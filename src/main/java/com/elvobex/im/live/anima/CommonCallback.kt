/*
 * Generic single-method callback whose value may be null.
 */
package com.elvobex.im.live.anima

/**
 * 通用回调
 */
interface CommonCallback<T> {
    fun callback(bean: T?)
}
