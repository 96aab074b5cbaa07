/*
 * Wraps the lecture-list request as a suspend function object, capturing page and cid and
 * forwarding them unchanged whenever it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LectureListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetLectureListClosure(private val page: Int, private val cid: Int) :
    suspend () -> BaseResponse<LectureListBean> {
    override suspend fun invoke() = getApiService().getLectureList(page, cid)
}
