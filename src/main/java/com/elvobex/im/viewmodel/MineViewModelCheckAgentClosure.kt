/*
 * A suspend function object with no state that calls checkAgent each time it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.IsAgentBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelCheckAgentClosure : suspend () -> BaseResponse<IsAgentBean> {
    override suspend fun invoke(): BaseResponse<IsAgentBean> = apiService.checkAgent()
}
