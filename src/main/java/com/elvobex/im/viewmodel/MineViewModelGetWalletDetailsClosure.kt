/*
 * Suspend function object that fetches one page of wallet details for a numeric type and a date
 * string.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.WalletDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetWalletDetailsClosure(
    private val page: Int,
    private val type: Int,
    private val date: String
) : suspend () -> BaseResponse<WalletDetailsBean> {
    /**
     * Arguments reach getWalletDetails in the order page, type, date, and the date can't be null
     * here.
     */
    override suspend fun invoke(): BaseResponse<WalletDetailsBean> =
        getApiService().getWalletDetails(page, type, date)
}
