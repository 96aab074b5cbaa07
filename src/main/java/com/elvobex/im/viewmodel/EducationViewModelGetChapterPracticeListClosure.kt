/*
 * Packages a chapter practice list query as a suspend function object whose invoke forwards its
 * stored values to the API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ChapterPracticeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetChapterPracticeListClosure(
    private val page: Int,
    private val type: Int,
    private val cid: Int?,
    private val gradeId: Int?
) : suspend () -> BaseResponse<ChapterPracticeBean> {
    override suspend fun invoke(): BaseResponse<ChapterPracticeBean> {
        // cid and gradeId may be null and are forwarded unchanged.
        return getApiService().getChapterPracticeList(page, type, cid, gradeId)
    }
}
