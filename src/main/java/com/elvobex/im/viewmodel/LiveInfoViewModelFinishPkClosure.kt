/*
 * Suspend function value that finishes a PK between the launching and accepting live IDs.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//完成Pk
internal class LiveInfoViewModelFinishPkClosure(private val launchLiveId : String,private val acceptLiveId : String) : suspend () -> BaseResponse<Any> {
    /**
     * Only the two live IDs are sent.
     */
    override suspend fun invoke(): BaseResponse<Any> = apiService.finishPk(launchLiveId,acceptLiveId)
}
