/*
 * Wraps the live header banner request as a suspend function returning a BannerBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.BannerBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 直播头部的轮播图
 */
internal class LiveViewModelGetLiveHeadBannerClosure : suspend () -> BaseResponse<BannerBean> {
    /**
     * getBanner always receives the fixed value 4.
     */
    override suspend fun invoke(): BaseResponse<BannerBean> = getApiService().getBanner(4)
}
