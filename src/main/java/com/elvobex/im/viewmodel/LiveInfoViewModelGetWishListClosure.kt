/*
 * Captures a nullable liveUid and forwards it to apiService.getWishList when invoked, returning
 * the typed BaseResponse unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.live.bean.LiveWishListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelGetWishListClosure(
    private val liveUid: String?
) : suspend () -> BaseResponse<LiveWishListBean> {
    override suspend fun invoke(): BaseResponse<LiveWishListBean> = apiService.getWishList(liveUid)
}
