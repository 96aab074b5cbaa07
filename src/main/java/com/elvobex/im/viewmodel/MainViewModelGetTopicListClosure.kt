/*
 * Captures a page and title and runs the topic list query with them when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.TopicListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 *  话题列表
 */
internal class MainViewModelGetTopicListClosure(
    private val page: Int,
    private val title: String
) : suspend () -> BaseResponse<TopicListBean> {
    /**
     * Title passes through unchanged.
     */
    override suspend fun invoke(): BaseResponse<TopicListBean> {
        return apiService.getTopicList(page,title)
    }
}
