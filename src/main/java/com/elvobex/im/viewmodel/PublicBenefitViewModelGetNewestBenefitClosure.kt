/*
 * Wraps the paged getNewestBenefit request as a parameterless suspend function; the page is fixed
 * when the object is built, so each page needs its own instance.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.NewestBenefitBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取最新帮扶信息
 */
internal class PublicBenefitViewModelGetNewestBenefitClosure(
    private val page: Int
) : suspend () -> BaseResponse<NewestBenefitBean> {
    override suspend fun invoke(): BaseResponse<NewestBenefitBean> {
        return getApiService().getNewestBenefit(page)
    }
}
