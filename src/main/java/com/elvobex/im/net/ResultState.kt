/*
 * Models one request's state, carrying a message for Loading and Error and the payload for
 * Success.
 */
package com.elvobex.im.net

/**
 * 请求结果状态：加载中、成功、失败
 */
sealed class ResultState<out T> {
    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val errorMsg: String) : ResultState<Nothing>()
}
