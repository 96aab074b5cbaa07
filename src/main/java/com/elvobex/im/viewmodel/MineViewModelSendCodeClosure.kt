/*
 * Keeps a mobile string and a type, and passes both to apiService.sendCode whenever this suspend
 * function is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelSendCodeClosure(private val mobile: String, private val type: Int) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.sendCode(mobile, type)
}
