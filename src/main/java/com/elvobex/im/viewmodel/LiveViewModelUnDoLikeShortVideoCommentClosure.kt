/*
 * Undoes a like on a short video reply by reusing the short video undo call with a fixed type
 * string.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoLikeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelUnDoLikeShortVideoCommentClosure(
    private val id: Int
) : suspend () -> BaseResponse<ShortVideoLikeBean> {
    override suspend fun invoke(): BaseResponse<ShortVideoLikeBean> {
        return getApiService().unDoLikeShortVideo(id, "shortvideo_reply")
    }
}
