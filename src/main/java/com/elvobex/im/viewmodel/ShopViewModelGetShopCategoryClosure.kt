/*
 * Wraps a getShopCategory API call as a suspend lambda that keeps leixing from construction and
 * sends it on every invoke.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopCategoryBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopCategoryClosure(
    private val leixing: Int
) : suspend () -> BaseResponse<ShopCategoryBean> {
    override suspend fun invoke(): BaseResponse<ShopCategoryBean> =
        getApiService().getShopCategory(leixing)
}
