/*
 * Packs page, type and id into a suspend lambda; each invoke passes them in that order to
 * getShopCommentList and returns its BaseResponse unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCommentListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopCommentListClosure(
    private val page: Int,
    private val type: Int,
    private val id: Int
) : suspend () -> BaseResponse<ShopCommentListBean> {
    override suspend fun invoke(): BaseResponse<ShopCommentListBean> =
        getApiService().getShopCommentList(page, type, id)
}
