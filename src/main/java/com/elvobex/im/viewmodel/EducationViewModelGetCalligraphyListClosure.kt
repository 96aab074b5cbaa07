/*
 * Wraps a calligraphy list request as a suspend function object, so callers can hold it and run it
 * later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyListClosure(
    private val page: Int,
    private val cid: Int,
    private val type: Int,
    private val childId: Int
) : suspend () -> BaseResponse<CalligraphyListBean> {
    override suspend fun invoke(): BaseResponse<CalligraphyListBean> {
        // Each invoke calls getApiService() again and repeats getCalligraphyList with the same
        // four stored values.
        return getApiService().getCalligraphyList(page, cid, type, childId)
    }
}
