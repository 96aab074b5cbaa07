/*
 * Captures a page number so that a later no-argument suspend call can fetch that page of the live
 * follow list.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyLiveFollowBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetLiveMyFollowListClosure(
    private val page: Int
) : suspend () -> BaseResponse<MyLiveFollowBean> {
    override suspend fun invoke(): BaseResponse<MyLiveFollowBean> =
        getApiService().getLiveMyFollowList(page)
}
