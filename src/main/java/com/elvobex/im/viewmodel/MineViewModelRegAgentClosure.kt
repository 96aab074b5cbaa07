/*
 * Wraps apiService.regAgent as a suspend function with no arguments, so each invocation makes a
 * new call and returns its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RegAgentBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelRegAgentClosure : suspend () -> BaseResponse<RegAgentBean> {
    override suspend fun invoke(): BaseResponse<RegAgentBean> = apiService.regAgent()
}
