/*
 * Holds a page number and a user id, and passes both in that order to apiService.getProductionList
 * each time it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ProductionListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetProductionListClosure(private val page: Int, private val userId: Int) : suspend () -> BaseResponse<ProductionListBean> {
    override suspend fun invoke(): BaseResponse<ProductionListBean> {
         return apiService.getProductionList(page,userId)
    }
}
