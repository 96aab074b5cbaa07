/*
 * Holds the edited fields of a shipping address and sends them to apiService.editShopAddress when
 * invoked as a suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 编辑地址
 */
internal class ShopViewModelEditShopAddressClosure(
    private val id: Int,
    private val realName: String?,
    private val phone: String?,
    private val province: String?,
    private val city: String?,
    private val district: String?,
    private val detail: String?,
    private val isDefault: Int
) : suspend () -> BaseResponse<Any> {
    /**
     * Arguments are passed by position, so any reordering of the constructor fields needs the same
     * reordering here.
     */
    override suspend fun invoke(): BaseResponse<Any> =
        apiService.editShopAddress(id, realName, phone, province, city, district, detail, isDefault)
}
