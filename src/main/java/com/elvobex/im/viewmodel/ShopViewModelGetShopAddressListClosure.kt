/*
 * Wraps the shop address-list call for one page as a suspend function object that callers invoke
 * later.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopAddressListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// 获取商城地址列表
internal class ShopViewModelGetShopAddressListClosure(
    private val page: Int
) : suspend () -> BaseResponse<ShopAddressListBean> {
    /**
     * The page number is fixed, so paging needs a new instance.
     */
    override suspend fun invoke(): BaseResponse<ShopAddressListBean> = apiService.getShopAddressList(page)
}
