/*
 * Holds id and type for a calligraphy like request and forwards them to apiService each time this
 * suspend function value is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyDoLikeBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelCalligraphyDoLikeClosure(
    private val id: Int,
    private val type: Int
) : suspend () -> BaseResponse<CalligraphyDoLikeBean?> {
    override suspend fun invoke(): BaseResponse<CalligraphyDoLikeBean?> {
        return apiService.calligraphyDoLike(id, type)
    }
}
