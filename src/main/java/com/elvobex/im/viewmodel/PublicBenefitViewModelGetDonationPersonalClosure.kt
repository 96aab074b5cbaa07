/*
 * Suspend function object that fetches one page of a project's donor list; page comes before id in
 * both the constructor and the API call.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.DonationPersonalListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取项目的捐赠人列表
 */
internal class PublicBenefitViewModelGetDonationPersonalClosure(
    private val page: Int,
    private val id: Int
) : suspend () -> BaseResponse<DonationPersonalListBean> {
    override suspend fun invoke(): BaseResponse<DonationPersonalListBean> {
        return getApiService().getDonationPersonal(page, id)
    }
}
