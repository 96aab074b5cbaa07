/*
 * Holds a page number and, each time it is invoked, fetches that page from
 * apiService.getRecentVisit with the fixed key "look".
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RecentVisitBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//最近到访
internal class MineViewModelGetRecentVisitClosure(private val page: Int) : suspend () -> BaseResponse<RecentVisitBean> {
    override suspend fun invoke(): BaseResponse<RecentVisitBean> {
        return apiService.getRecentVisit("look",page)
    }
}
