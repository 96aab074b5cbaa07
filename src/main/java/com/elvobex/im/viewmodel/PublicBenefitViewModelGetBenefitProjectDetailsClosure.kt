/*
 * Suspend function object that captures a project id and, when invoked, fetches that project's
 * details from the API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitProjectDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益项目详情
 */
internal class PublicBenefitViewModelGetBenefitProjectDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<BenefitProjectDetailsBean> {
    override suspend fun invoke(): BaseResponse<BenefitProjectDetailsBean> {
        return getApiService().getBenefitProjectDetails(id)
    }
}
