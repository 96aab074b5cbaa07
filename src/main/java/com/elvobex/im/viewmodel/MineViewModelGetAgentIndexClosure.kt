/*
 * Wraps the no-argument apiService.getAgentIndex request as a suspend function object, so a caller
 * can run it later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AgentIndexBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetAgentIndexClosure : suspend () -> BaseResponse<AgentIndexBean> {
    override suspend fun invoke(): BaseResponse<AgentIndexBean> {
        return apiService.getAgentIndex()
    }
}
