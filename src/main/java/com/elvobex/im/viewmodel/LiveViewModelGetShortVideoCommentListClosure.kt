/*
 * Captures a page, a dynamic id and a type, then on invocation requests that page of comments from
 * the API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetShortVideoCommentListClosure(
    private val page: Int,
    private val dynamicId: Int,
    private val type: Int
) : suspend () -> BaseResponse<ShortVideoCommentBean> {
    /**
     * The arguments pass through in constructor order, unchanged.
     */
    override suspend fun invoke(): BaseResponse<ShortVideoCommentBean> =
        getApiService().getShortVideoCommentList(page, dynamicId, type)
}
