/*
 * Stores one type value and, when invoked as a suspend function, requests the matching middle
 * category data from the API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationMiddleCategoryBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationMiddleCategoryClosure(
    private val type: Int
) : suspend () -> BaseResponse<EducationMiddleCategoryBean> {
    override suspend fun invoke(): BaseResponse<EducationMiddleCategoryBean> {
        return getApiService().getEducationMiddleCategory(type)
    }
}
