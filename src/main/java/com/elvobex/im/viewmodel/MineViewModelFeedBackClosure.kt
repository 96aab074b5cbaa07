/*
 * Holds feedback content and contact, then posts them through apiService.feedBack whenever this
 * suspend function object is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelFeedBackClosure(
    private val content: String,
    private val contact: String
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.feedBack(content, contact)
    }
}
