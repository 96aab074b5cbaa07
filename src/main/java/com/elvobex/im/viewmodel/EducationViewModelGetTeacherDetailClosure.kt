/*
 * Captures a teacher id and, when invoked as a suspend function, returns the detail response from
 * getTeacherDetail for that id.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.TeacherDetailBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetTeacherDetailClosure(
    private val id: Int
) : suspend () -> BaseResponse<TeacherDetailBean> {
    override suspend fun invoke(): BaseResponse<TeacherDetailBean> {
        return apiService.getTeacherDetail(id)
    }
}
