/*
 * Wraps getShopMyCollect for one page as a suspend lambda; the page is fixed at construction and
 * reused on every invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopMyCollectBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopMyCollectClosure(
    private val page: Int
) : suspend () -> BaseResponse<ShopMyCollectBean> {
    override suspend fun invoke(): BaseResponse<ShopMyCollectBean> =
        getApiService().getShopMyCollect(page)
}
