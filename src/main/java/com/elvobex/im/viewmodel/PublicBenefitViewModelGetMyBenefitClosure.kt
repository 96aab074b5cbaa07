/*
 * Wraps the getMyBenefit request as a parameterless suspend function object, so each invoke calls
 * the API service again and returns its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyBenefitBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取我的公益机构信息
 */
internal class PublicBenefitViewModelGetMyBenefitClosure : suspend () -> BaseResponse<MyBenefitBean> {
    override suspend fun invoke(): BaseResponse<MyBenefitBean> {
        return getApiService().getMyBenefit()
    }
}
