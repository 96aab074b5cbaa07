/*
 * Turns the answer-record request for one page into a suspend function object that makes the call
 * when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyAnswerRecordBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyAnswerRecordClosure(private val page: Int) :
    suspend () -> BaseResponse<MyAnswerRecordBean> {
    override suspend fun invoke() = getApiService().getMyAnswerRecord(page)
}
