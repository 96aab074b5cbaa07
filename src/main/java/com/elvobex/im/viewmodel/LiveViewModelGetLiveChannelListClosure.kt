/*
 * Wraps one page of a channel list, selected by code, as a suspend function returning
 * LiveChannelBean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LiveChannelBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetLiveChannelListClosure(private val page: Int, private val code: String) :
    suspend () -> BaseResponse<LiveChannelBean> {
    /**
     * Named arguments send the constructor's code as roomType, so the call does not depend on
     * parameter order.
     */
    override suspend fun invoke(): BaseResponse<LiveChannelBean> = getApiService().getLiveChannelList(page = page, roomType = code)
}
