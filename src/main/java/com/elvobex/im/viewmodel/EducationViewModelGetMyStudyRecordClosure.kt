/*
 * Captures a page number at construction and, when invoked, fetches that page of the study record
 * through apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyStudyRecordBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyStudyRecordClosure(
    private val page: Int
) : suspend () -> BaseResponse<MyStudyRecordBean> {
    override suspend fun invoke(): BaseResponse<MyStudyRecordBean> {
        return apiService.getMyStudyRecord(page)
    }
}
