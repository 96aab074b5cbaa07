/*
 * Holds a page number and defers the followed-dynamics request until invoked as a suspend
 * function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 关注动态
 */
internal class MainViewModelGetFollowDynamicClosure(
    private val page: Int
) : suspend () -> BaseResponse<DynamicListBean> {
    /**
     * The page is fixed per instance.
     */
    override suspend fun invoke(): BaseResponse<DynamicListBean> {
        return apiService.getFollowDynamic(page)
    }
}
