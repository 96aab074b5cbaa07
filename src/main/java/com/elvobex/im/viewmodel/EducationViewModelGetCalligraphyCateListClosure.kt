/*
 * Binds a cid into a no-argument suspend function that requests the calligraphy cate list for that
 * value.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyCateListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyCateListClosure(
    private val cid: Int
) : suspend () -> BaseResponse<CalligraphyCateListBean> {
    override suspend fun invoke(): BaseResponse<CalligraphyCateListBean> = apiService.getCalligraphyCateList(cid)
}
