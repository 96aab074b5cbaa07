/*
 * Wraps one page of the hot live list as a suspend function returning a LiveHotBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LiveHotBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取热门列表
 */
internal class LiveViewModelGetLiveHotListClosure(private val page: Int) : suspend () -> BaseResponse<LiveHotBean> {
    /**
     * roomType is always the literal "hot", and only page differs between instances.
     */
    override suspend fun invoke(): BaseResponse<LiveHotBean> = getApiService().getLiveHotList(roomType = "hot", page = page)
}
