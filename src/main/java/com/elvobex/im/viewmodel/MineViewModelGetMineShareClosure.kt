/*
 * Lets callers fetch the share data via apiService.getMineShare by invoking this object as a
 * no-argument suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MineShareBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取推广信息  推广中心首页
internal class MineViewModelGetMineShareClosure : suspend () -> BaseResponse<MineShareBean> {
    override suspend fun invoke(): BaseResponse<MineShareBean> {
        return apiService.getMineShare()
    }
}
