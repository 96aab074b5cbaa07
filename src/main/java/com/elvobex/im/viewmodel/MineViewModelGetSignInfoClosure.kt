/*
 * Suspend function object that loads sign-in info from the API service when it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.SignInfoBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

//签到信息
internal class MineViewModelGetSignInfoClosure : suspend () -> BaseResponse<SignInfoBean> {
    /**
     * Takes no arguments, so every instance makes the same request.
     */
    override suspend fun invoke(): BaseResponse<SignInfoBean> = getApiService().getSignInfo()
}
