/*
 * Maps the code/msg/data envelope onto BaseResponse, treating only code 1 as success and a null
 * msg as an empty string.
 */
package com.elvobex.im.net.model

/**
 * 接口返回格式：{"code":1,"msg":"...","data":{...}}，code 为 1 时成功
 */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T) : BaseResponse<T>() {
    override fun isSuccess() = code == 1
    override fun getResponseData() = data
    override fun getResponseMsg() = msg ?: ""
}
