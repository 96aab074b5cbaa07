/*
 * Suspend function value that asks apiService to close the live room for the captured live ID.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CloseLiveBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//关闭直播间
internal class LiveInfoViewModelCloseLiveClosure(private val liveId : String) : suspend () -> BaseResponse<CloseLiveBean?> {
    /**
     * The returned bean may be null.
     */
    override suspend fun invoke(): BaseResponse<CloseLiveBean?> = apiService.closeLive(liveId)
}
