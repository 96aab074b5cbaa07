/*
 * Fetches answer details for one id through apiService when invoked, returning that response,
 * whose data the declared type allows to be null.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AnswerDetailsBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetAnswerDetailsClosure(
    private val id: Int
) : suspend () -> BaseResponse<AnswerDetailsBean?> {
    override suspend fun invoke(): BaseResponse<AnswerDetailsBean?> {
        return apiService.getAnswerDetails(id)
    }
}
