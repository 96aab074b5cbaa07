/*
 * Wraps apiService.getFaceAuth, typed to return real-name status data, as a suspend function
 * object invoked without arguments.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetFaceAuthClosure : suspend () -> BaseResponse<RealNameStatusBean> {
    override suspend fun invoke(): BaseResponse<RealNameStatusBean>{
        return apiService.getFaceAuth()
    }
}
