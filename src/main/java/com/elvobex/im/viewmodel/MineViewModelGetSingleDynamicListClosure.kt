/*
 * Suspend function object that fetches one page of a single dynamic list for a nullable user id.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetSingleDynamicListClosure(
    private val page: Int,
    private val userId: Int?
) : suspend () -> BaseResponse<SingleDynamicListBean> {
    /**
     * A null userId is forwarded unchanged, and getSingleDynamic decides how to treat it.
     */
    override suspend fun invoke(): BaseResponse<SingleDynamicListBean> =
        getApiService().getSingleDynamic(page, userId)
}
