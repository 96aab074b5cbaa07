/*
 * Captures a topic id and runs the join-topic request with it when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.JoinTopicBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 参加话题
 */
internal class MainViewModelJoinTopicClosure(
    private val id: Int
) : suspend () -> BaseResponse<JoinTopicBean> {
    /**
     * Exceptions reach the caller unhandled.
     */
    override suspend fun invoke(): BaseResponse<JoinTopicBean> {
        return apiService.joinTopic(id)
    }
}
