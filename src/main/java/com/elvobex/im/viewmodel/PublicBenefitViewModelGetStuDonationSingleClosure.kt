/*
 * Wraps the getStuDonationSingle request as a parameterless suspend function; the id is fixed when
 * the object is built and forwarded on each invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.StuDonationSingleBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取公益捐助数据
 */
internal class PublicBenefitViewModelGetStuDonationSingleClosure(
    private val id: Int
) : suspend () -> BaseResponse<StuDonationSingleBean> {
    override suspend fun invoke(): BaseResponse<StuDonationSingleBean> {
        return getApiService().getStuDonationSingle(id)
    }
}
