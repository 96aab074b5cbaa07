/*
 * Captures a page and a user id, and invoking it fetches that page of record videos for the user
 * through the API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RecordVideoBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetRecordVideoListClosure(
    private val page: Int,
    private val userId: Int
) : suspend () -> BaseResponse<RecordVideoBean> {
    override suspend fun invoke(): BaseResponse<RecordVideoBean> =
        getApiService().getRecordList(page, userId)
}
