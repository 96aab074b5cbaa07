/*
 * Wraps the getStuDonationDetails request as a parameterless suspend function; the id is fixed
 * when the object is built and forwarded on each invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.StuDonationDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益详情
 */
internal class PublicBenefitViewModelGetStuDonationDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<StuDonationDetailsBean> {
    override suspend fun invoke(): BaseResponse<StuDonationDetailsBean> {
        return getApiService().getStuDonationDetails(id)
    }
}
