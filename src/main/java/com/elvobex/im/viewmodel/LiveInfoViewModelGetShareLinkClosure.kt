/*
 * Captures a nullable type string and, on each suspend invoke, returns apiService.getShareLink's
 * response for it without inspecting the result.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetShareLinkClosure(
    private val type: String?
) : suspend () -> BaseResponse<LiveShareInfoBean> {
    override suspend fun invoke(): BaseResponse<LiveShareInfoBean> = apiService.getShareLink(type)
}
