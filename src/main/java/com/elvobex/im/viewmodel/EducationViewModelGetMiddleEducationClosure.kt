/*
 * Wraps the middle-education request as a suspend function object, forwarding its four captured
 * arguments in order when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MiddleEducationBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMiddleEducationClosure(
    private val page: Int,
    private val leixing: Int,
    private val cid: Int?,
    private val gradeId: Int?,
) :
    suspend () -> BaseResponse<MiddleEducationBean> {
    /**
     * A null cid or gradeId is passed through unchanged.
     */
    override suspend fun invoke() = getApiService().getMiddleEducation(page, leixing, cid, gradeId)
}
