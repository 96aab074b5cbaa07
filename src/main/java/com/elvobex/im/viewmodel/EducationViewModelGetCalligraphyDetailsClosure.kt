/*
 * Binds an id into a no-argument suspend function that requests the calligraphy details for that
 * id.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<CalligraphyDetailsBean> {
    override suspend fun invoke(): BaseResponse<CalligraphyDetailsBean> = apiService.getCalligraphyDetails(id)
}
