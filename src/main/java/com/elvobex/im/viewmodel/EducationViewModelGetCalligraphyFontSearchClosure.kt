/*
 * Binds page, keyWord, cid and type into a no-argument suspend function for the calligraphy font
 * search request.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyFontSearchBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyFontSearchClosure(
    private val page: Int,
    private val keyWord: String,
    private val cid: Int,
    private val type: Int
) : suspend () -> BaseResponse<CalligraphyFontSearchBean> {
    /**
     * The four captured values are forwarded unchanged, in constructor order.
     */
    override suspend fun invoke(): BaseResponse<CalligraphyFontSearchBean> =
        apiService.getCalligraphyFontSearch(page, keyWord, cid, type)
}
