/*
 * Packages the apply-LianMai request for one live ID as a suspend function value.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//申请连麦
internal class LiveInfoViewModelApplyLianMaiClosure(private val liveId : String) : suspend () -> BaseResponse<Any> {
    /**
     * Each invoke makes a new apiService call; nothing is cached.
     */
    override suspend fun invoke(): BaseResponse<Any> = apiService.applyLianMai(liveId)
}
