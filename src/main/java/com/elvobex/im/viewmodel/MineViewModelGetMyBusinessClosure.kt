/*
 * Wraps apiService.getQrCode() as a parameterless suspend function object, so a caller can invoke
 * it later and receive the BaseResponse<MyBusinessBean>.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyBusinessBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的商务
internal class MineViewModelGetMyBusinessClosure : suspend () -> BaseResponse<MyBusinessBean> {
    override suspend fun invoke(): BaseResponse<MyBusinessBean>{
        return apiService.getQrCode()
    }
}
