/*
 * Wraps the paged course live request as a suspend function object, and only the page number
 * varies between instances.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationCourseLiveBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationCourseLiveClosure(
    private val page: Int
) : suspend () -> BaseResponse<EducationCourseLiveBean> {
    override suspend fun invoke(): BaseResponse<EducationCourseLiveBean> {
        return getApiService().getEducationCourseLive(page)
    }
}
