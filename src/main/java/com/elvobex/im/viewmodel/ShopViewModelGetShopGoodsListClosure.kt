/*
 * Holds five query values fixed at construction and, on each invoke, passes them in declared order
 * to getShopGoodsList, returning its response unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.ShopGoodsListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class ShopViewModelGetShopGoodsListClosure(
    private val page: Int,
    private val orderby: String,
    private val leixing: Int,
    private val cid: Int,
    private val keyword: String
) : suspend () -> BaseResponse<ShopGoodsListBean> {
    /**
     * Argument order must match getShopGoodsList; swapping orderby and keyword would still
     * compile.
     */
    override suspend fun invoke(): BaseResponse<ShopGoodsListBean> =
        getApiService().getShopGoodsList(page, orderby, leixing, cid, keyword)
}
