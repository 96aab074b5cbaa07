/*
 * Packages an add-comment request as a suspend function value: the constructor fixes courseId,
 * content and parentId, and each invoke sends them to apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationCommentReplyBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelAddEducationCommentClosure(
    private val courseId: Int,
    private val content: String?,
    private val parentId: Int?
) : suspend () -> BaseResponse<EducationCommentReplyBean?> {
    override suspend fun invoke(): BaseResponse<EducationCommentReplyBean?> {
        return apiService.addEducationComment(courseId, content, parentId)
    }
}
