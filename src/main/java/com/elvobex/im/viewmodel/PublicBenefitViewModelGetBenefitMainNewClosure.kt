/*
 * Parameterless suspend function object that requests the new benefit main page from the API
 * service on each invocation.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitMainNewBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取新版公益首页
 */
internal class PublicBenefitViewModelGetBenefitMainNewClosure : suspend () -> BaseResponse<BenefitMainNewBean> {
    override suspend fun invoke(): BaseResponse<BenefitMainNewBean> {
        return getApiService().getBenefitMainNew()
    }
}
