/*
 * Holds a page number and a type, and when invoked passes both to apiService.getMyTeam in that
 * order, returning its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyTeamBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的团队
internal class MineViewModelGetMyTeamClosure(private val page: Int, private val type: Int) : suspend () -> BaseResponse<MyTeamBean> {
    override suspend fun invoke(): BaseResponse<MyTeamBean> {
           return apiService.getMyTeam(page,type)
    }
}
