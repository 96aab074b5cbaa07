/*
 * Turns apiService.getBankcardList into a suspend function object whose every invocation starts a
 * new request and returns the BaseResponse.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BankcardListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetBankcardListClosure : suspend () -> BaseResponse<BankcardListBean> {
    override suspend fun invoke(): BaseResponse<BankcardListBean>{
        return apiService.getBankcardList()
    }
}
