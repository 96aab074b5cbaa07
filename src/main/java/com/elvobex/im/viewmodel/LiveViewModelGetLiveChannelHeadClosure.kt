/*
 * Wraps the channel header request as an argument-free suspend function returning a LiveHeadBean
 * response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LiveHeadBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取频道的头部数据
 */
internal class LiveViewModelGetLiveChannelHeadClosure : suspend () -> BaseResponse<LiveHeadBean> {
    /**
     * getLiveHead always receives the constant 1.
     */
    override suspend fun invoke(): BaseResponse<LiveHeadBean> = getApiService().getLiveHead(1)
}
