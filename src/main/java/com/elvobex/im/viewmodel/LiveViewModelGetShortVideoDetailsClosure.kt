/*
 * Captures one dynamic id, and each invocation looks up the API service again and requests that
 * short video's details.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetShortVideoDetailsClosure(
    private val dynamicId: Int
) : suspend () -> BaseResponse<ShortVideoDetailsBean> {
    override suspend fun invoke(): BaseResponse<ShortVideoDetailsBean> =
        getApiService().getShortVideoDetails(dynamicId)
}
