/*
 * Wraps one page of the followed short-video list request as a suspend function returning a
 * ShortVideoListBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShortVideoListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetFollowShortVideoListClosure(private val page: Int) :
    suspend () -> BaseResponse<ShortVideoListBean> {
    /**
     * The page is fixed when the object is built, so each page needs its own instance.
     */
    override suspend fun invoke(): BaseResponse<ShortVideoListBean> = getApiService().getFollowShortVideoList(page)
}
