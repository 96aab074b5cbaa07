/*
 * Wraps the getStuDonationAll request as a parameterless suspend function; the page is captured
 * when the object is built, while the second argument is a constant.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.StuDonationAllBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 所有捐助数据
 */
internal class PublicBenefitViewModelGetStuDonationAllClosure(
    private val page: Int
) : suspend () -> BaseResponse<StuDonationAllBean> {
    override suspend fun invoke(): BaseResponse<StuDonationAllBean> {
        // Only page varies; the second argument is fixed at 1 for every instance.
        return getApiService().getStuDonationAll(page, 1)
    }
}
