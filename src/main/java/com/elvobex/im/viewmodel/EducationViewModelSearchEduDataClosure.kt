/*
 * Runs a paged education search for a fixed page and text when invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationSearchBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 搜索教育数据
 *
 * @param page Int
 * @param content String
 */
internal class EducationViewModelSearchEduDataClosure(
    private val page: Int,
    private val content: String
) : suspend () -> BaseResponse<EducationSearchBean> {
    override suspend fun invoke(): BaseResponse<EducationSearchBean> {
        // Page and query pass unchanged, so another page needs a new instance.
        return apiService.searchEduData(page, content)
    }
}
