/*
 * Holds a page and status and, when invoked as a suspend function, requests the matching course
 * order list.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCourseOrderListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyCourseOrderListClosure(
    private val page: Int,
    private val status: Int
) : suspend () -> BaseResponse<MyCourseOrderListBean> {
    /**
     * The closure keeps no result between calls.
     */
    override suspend fun invoke(): BaseResponse<MyCourseOrderListBean> {
        return apiService.getMyCourseOrderList(page, status)
    }
}
