/*
 * Fixes page, cid and orderby at construction and, on each invocation, passes them in that order
 * to getPufaList, returning the PLEMoreBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.PLEMoreBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetPufaListClosure(
    private val page: Int,
    private val cid: Int,
    private val orderby: Int
) : suspend () -> BaseResponse<PLEMoreBean> {
    override suspend fun invoke(): BaseResponse<PLEMoreBean> {
        return apiService.getPufaList(page, cid, orderby)
    }
}
