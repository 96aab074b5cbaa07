/*
 * Parameterless suspend function object that calls the benefit main-page endpoint each time it is
 * invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitMainBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益首页
 */
internal class PublicBenefitViewModelGetBenefitMainClosure : suspend () -> BaseResponse<BenefitMainBean> {
    override suspend fun invoke(): BaseResponse<BenefitMainBean> {
        return getApiService().getBenefitMain()
    }
}
