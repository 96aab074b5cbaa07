/*
 * Fetches one page of short videos when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetShortVideoListClosure(
    private val page: Int,
    private val userId: Int?
) : suspend () -> BaseResponse<ShortVideoListBean> {
    override suspend fun invoke(): BaseResponse<ShortVideoListBean> =
        getApiService().getShortVideoList(page, userId)
}
