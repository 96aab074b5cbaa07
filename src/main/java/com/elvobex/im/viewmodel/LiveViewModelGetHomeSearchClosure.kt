/*
 * Wraps a home search for one page and query as a suspend function returning a
 * HomeSearchResultBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.HomeSearchResultBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveViewModelGetHomeSearchClosure(private val page: Int, private val content: String) :
    suspend () -> BaseResponse<HomeSearchResultBean> {
    /**
     * The middle argument is always the literal 2, and only page and content vary.
     */
    override suspend fun invoke(): BaseResponse<HomeSearchResultBean> = getApiService().getHomeSearch(page, 2, content)
}
