/*
 * Wraps apiService.getProperty() as a parameterless suspend function object that holds no state of
 * its own and returns BaseResponse<MyPropertyBean>.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyPropertyBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的属性
internal class MineViewModelGetPropertyClosure : suspend () -> BaseResponse<MyPropertyBean> {
    override suspend fun invoke(): BaseResponse<MyPropertyBean> {
        return apiService.getProperty()
    }
}
