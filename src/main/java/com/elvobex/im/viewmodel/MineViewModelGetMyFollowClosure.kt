/*
 * Holds a page number and, each time it is invoked, fetches that page from apiService.getMyFollow
 * with the fixed key "follow".
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyFollowBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的关注
internal class MineViewModelGetMyFollowClosure(private val page: Int) : suspend () -> BaseResponse<MyFollowBean> {
    override suspend fun invoke(): BaseResponse<MyFollowBean> {
        return apiService.getMyFollow("follow",page)
    }
}
