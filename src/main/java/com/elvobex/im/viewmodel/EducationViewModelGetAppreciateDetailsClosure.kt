/*
 * Packages an appreciate-details request as a no-argument suspend function that callers can pass
 * around and run later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AppreciateDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetAppreciateDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<AppreciateDetailsBean> {
    /**
     * Each invoke makes a new call with the id captured at construction.
     */
    override suspend fun invoke(): BaseResponse<AppreciateDetailsBean> = apiService.getAppreciateDetails(id)
}
