/*
 * Binds a page number into a no-argument suspend function that fetches that page of the
 * calligraphy appreciate list.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyAppreciateListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyAppreciateListClosure(
    private val page: Int
) : suspend () -> BaseResponse<CalligraphyAppreciateListBean> {
    /**
     * To fetch another page, build a new instance.
     */
    override suspend fun invoke(): BaseResponse<CalligraphyAppreciateListBean> =
        apiService.getCalligraphyAppreciateList(page)
}
