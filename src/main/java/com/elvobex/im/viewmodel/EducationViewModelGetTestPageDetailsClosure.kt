/*
 * Captures an id and, when invoked, returns the getTestPageDetails response for it; the same
 * instance repeats the same request on every call.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.TestPageDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetTestPageDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<TestPageDetailsBean> {
    override suspend fun invoke(): BaseResponse<TestPageDetailsBean> {
        return apiService.getTestPageDetails(id)
    }
}
