/*
 * Wraps the paged getMyDonationList request as a parameterless suspend function; the page is fixed
 * when the object is built, so each page needs its own instance.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyDonationListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取我的捐赠记录
 */
internal class PublicBenefitViewModelGetMyDonationListClosure(
    private val page: Int
) : suspend () -> BaseResponse<MyDonationListBean> {
    override suspend fun invoke(): BaseResponse<MyDonationListBean> {
        return getApiService().getMyDonationList(page)
    }
}
