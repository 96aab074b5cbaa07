/*
 * Suspend function object that captures a donation project id and fetches its details from the API
 * service when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.DonationDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取帮扶项目详情
 */
internal class PublicBenefitViewModelGetDonationDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<DonationDetailsBean> {
    override suspend fun invoke(): BaseResponse<DonationDetailsBean> {
        return getApiService().getDonationDetails(id)
    }
}
