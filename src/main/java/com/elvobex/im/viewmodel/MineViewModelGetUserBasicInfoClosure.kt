/*
 * Suspend function object that loads basic user info from the API service when it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.UserBasicInfoBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetUserBasicInfoClosure : suspend () -> BaseResponse<UserBasicInfoBean> {
    /**
     * The service is looked up again on every invocation.
     */
    override suspend fun invoke(): BaseResponse<UserBasicInfoBean> =
        getApiService().getUserBasicInfo()
}
