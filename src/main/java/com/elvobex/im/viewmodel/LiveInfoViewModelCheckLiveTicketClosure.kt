/*
 * Suspend function value that runs the live ticket check for one live ID.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.checkLiveTicketBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//检查是否在拥有门票
internal class LiveInfoViewModelCheckLiveTicketClosure(private val liveId : String) : suspend () -> BaseResponse<checkLiveTicketBean?> {
    /**
     * The payload type is nullable, so callers handle a null bean.
     */
    override suspend fun invoke(): BaseResponse<checkLiveTicketBean?> = apiService.checkLiveTicket(liveId)
}
