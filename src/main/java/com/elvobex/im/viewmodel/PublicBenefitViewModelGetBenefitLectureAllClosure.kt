/*
 * Suspend function object that fetches one page of lectures, always passing the fixed type 3
 * alongside the page.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BenefitLectureAllBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取全部讲座（类型 3）
 */
internal class PublicBenefitViewModelGetBenefitLectureAllClosure(
    private val page: Int
) : suspend () -> BaseResponse<BenefitLectureAllBean> {
    override suspend fun invoke(): BaseResponse<BenefitLectureAllBean> {
        return getApiService().getBenefitLectureAll(page, 3)
    }
}
