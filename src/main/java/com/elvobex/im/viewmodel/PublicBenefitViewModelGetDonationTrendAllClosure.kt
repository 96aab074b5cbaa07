/*
 * Suspend function object that fetches one page of benefit trends, always passing the fixed type 1
 * with the page.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.DonationTrendAllBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取全部公益动态（类型 1）
 */
internal class PublicBenefitViewModelGetDonationTrendAllClosure(
    private val page: Int
) : suspend () -> BaseResponse<DonationTrendAllBean> {
    override suspend fun invoke(): BaseResponse<DonationTrendAllBean> {
        return getApiService().getDonationTrendAll(page, 1)
    }
}
