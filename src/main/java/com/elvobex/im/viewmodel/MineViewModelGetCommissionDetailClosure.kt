/*
 * Exposes apiService.getCommissionDetail as a suspend function object taking no arguments; each
 * invoke returns that call's BaseResponse.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCommissionDetailBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetCommissionDetailClosure : suspend () -> BaseResponse<MyCommissionDetailBean> {
    override suspend fun invoke(): BaseResponse<MyCommissionDetailBean> {
        return apiService.getCommissionDetail()
    }
}
