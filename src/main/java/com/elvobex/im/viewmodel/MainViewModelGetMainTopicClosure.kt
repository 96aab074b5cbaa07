/*
 * Packages the recommended-topic request as a suspending no-argument function with no captured
 * state.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MainTopicBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 动态推荐话题列表
 */
internal class MainViewModelGetMainTopicClosure : suspend () -> BaseResponse<MainTopicBean> {
    /**
     * Exceptions reach the caller unhandled.
     */
    override suspend fun invoke(): BaseResponse<MainTopicBean> {
        return apiService.getMainTopic()
    }
}
