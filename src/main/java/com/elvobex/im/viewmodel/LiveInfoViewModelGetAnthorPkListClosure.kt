/*
 * Wraps one apiService.getPkAnthorList call in a suspend function object, and content is captured
 * at construction and passed through unchanged on every invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveAnchorOnlineInfo
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetAnthorPkListClosure(
    private val content: String?
) : suspend () -> BaseResponse<LiveAnchorOnlineInfo> {
    override suspend fun invoke(): BaseResponse<LiveAnchorOnlineInfo> = apiService.getPkAnthorList(content)
}
