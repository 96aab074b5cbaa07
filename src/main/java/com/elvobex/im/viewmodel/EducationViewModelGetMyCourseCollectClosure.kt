/*
 * Wraps the course-collect request as a suspend function object, capturing page and type so each
 * invocation forwards them unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCourseCollectBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyCourseCollectClosure(private val page: Int, private val type: Int) :
    suspend () -> BaseResponse<MyCourseCollectBean> {
    override suspend fun invoke() = getApiService().getMyCourseCollect(page, type)
}
