/*
 * Holds a page number and, each time it is invoked, fetches that page from apiService.getMyFens
 * with the fixed key "fens".
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyFensBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//获取我的粉丝
internal class MineViewModelGetMyFensClosure(private val page: Int) : suspend () -> BaseResponse<MyFensBean> {
    override suspend fun invoke(): BaseResponse<MyFensBean> {
           return apiService.getMyFens("fens",page)
    }
}
