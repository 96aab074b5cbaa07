/*
 * Captures an id and a type string, and invoking it asks the API service to undo a like on that
 * item.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoLikeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelUnDoLikeShortVideoClosure(
    private val id: Int,
    private val type: String
) : suspend () -> BaseResponse<ShortVideoLikeBean> {
    override suspend fun invoke(): BaseResponse<ShortVideoLikeBean> =
        getApiService().unDoLikeShortVideo(id, type)
}
