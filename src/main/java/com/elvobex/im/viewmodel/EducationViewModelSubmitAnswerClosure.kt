/*
 * Submits answers for one id, with start time and answer data as strings, and returns the
 * submission result bean when invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.SubmitAnswerResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 *
 * 提交考试答案
 *
 * @param id Int
 * @param startTime String
 * @param data String
 */
internal class EducationViewModelSubmitAnswerClosure(
    private val id: Int,
    private val startTime: String,
    private val data: String
) : suspend () -> BaseResponse<SubmitAnswerResultBean> {
    override suspend fun invoke(): BaseResponse<SubmitAnswerResultBean> {
        // The strings are forwarded as given, without parsing.
        return apiService.submitAnswer(id, startTime, data)
    }
}
