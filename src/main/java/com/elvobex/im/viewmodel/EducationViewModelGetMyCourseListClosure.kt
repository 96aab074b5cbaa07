/*
 * Turns the course-list request for one page into a suspend function object that makes the call
 * when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCourseBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyCourseListClosure(private val page: Int) :
    suspend () -> BaseResponse<MyCourseBean> {
    override suspend fun invoke() = getApiService().getMyCourseList(page)
}
