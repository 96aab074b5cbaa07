/*
 * Wraps the guess-you-like request as an argument-free suspend function that returns a
 * LiveGuessLikeBean response when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LiveGuessLikeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取猜你喜欢
 */
internal class LiveViewModelGetLiveGuessLikeClosure : suspend () -> BaseResponse<LiveGuessLikeBean> {
    override suspend fun invoke(): BaseResponse<LiveGuessLikeBean> = getApiService().getLiveGuessLike()
}
