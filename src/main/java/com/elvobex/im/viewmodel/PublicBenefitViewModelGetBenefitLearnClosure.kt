/*
 * Suspend function object holding a page number that, when invoked, requests that page of the
 * benefit learning list.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitLearnBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益学习列表
 */
internal class PublicBenefitViewModelGetBenefitLearnClosure(
    private val page: Int
) : suspend () -> BaseResponse<BenefitLearnBean> {
    override suspend fun invoke(): BaseResponse<BenefitLearnBean> {
        return getApiService().getBenefitLearn(page)
    }
}
