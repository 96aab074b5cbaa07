/*
 * Suspend function object that loads the VIP home data when it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.VipHomeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

//vip首页
internal class MineViewModelGetVipHomeClosure : suspend () -> BaseResponse<VipHomeBean> {
    /**
     * Holds no parameters, so repeated calls send identical requests.
     */
    override suspend fun invoke(): BaseResponse<VipHomeBean> = getApiService().getVipHome()
}
