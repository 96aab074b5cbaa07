/*
 * Packages the reply-list request as a suspend function object, fixing page and courseId when it
 * is constructed.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationCommentBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationReplyListClosure(private val page: Int, private val courseId: Int) :
    suspend () -> BaseResponse<EducationCommentBean> {
    /**
     * Calls getApiService() anew on every invocation.
     */
    override suspend fun invoke() = getApiService().getEducationReplyList(page, courseId)
}
