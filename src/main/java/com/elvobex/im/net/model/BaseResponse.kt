/*
 * Abstract success check, payload and message that each response envelope implements.
 */
package com.elvobex.im.net.model

/**
 * 服务器返回数据的基类
 */
abstract class BaseResponse<out T> {
    abstract fun isSuccess(): Boolean
    abstract fun getResponseData(): T
    abstract fun getResponseMsg(): String
}
