/*
 * Fixes page, type, cid and gradeId, then forwards all four to getTestPaperList when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MockPaperListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetTestPaperListClosure(
    private val page: Int,
    private val type: Int,
    private val cid: Int?,
    private val gradeId: Int?
) : suspend () -> BaseResponse<MockPaperListBean> {
    override suspend fun invoke(): BaseResponse<MockPaperListBean> {
        // cid and gradeId may be null and go to the call unchanged.
        return apiService.getTestPaperList(page, type,cid,gradeId)
    }
}
