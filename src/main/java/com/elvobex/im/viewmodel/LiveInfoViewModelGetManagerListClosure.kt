/*
 * Parameterless suspend function object; each invoke asks apiService.getLiveManagerList afresh, so
 * one instance can be run more than once.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.ManagerListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetManagerListClosure : suspend () -> BaseResponse<ManagerListBean> {
    override suspend fun invoke(): BaseResponse<ManagerListBean> = apiService.getLiveManagerList()
}
