/*
 * Suspend function object that asks the API service for a share link of the given type.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetShareLinkClosure(
    private val type: String
) : suspend () -> BaseResponse<LiveShareInfoBean> {
    /**
     * The type string is forwarded as given on every call.
     */
    override suspend fun invoke(): BaseResponse<LiveShareInfoBean> =
        getApiService().getShareLink(type)
}
