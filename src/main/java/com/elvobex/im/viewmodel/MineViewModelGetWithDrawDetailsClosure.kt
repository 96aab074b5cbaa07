/*
 * Suspend function object that fetches one page of withdrawal details for a nullable date.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.WithdrawDetailsBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetWithDrawDetailsClosure(
    private val page: Int,
    private val date: String?
) : suspend () -> BaseResponse<WithdrawDetailsBean> {
    /**
     * The first argument is always the literal "withdraw", so only page and date differ between
     * instances.
     */
    override suspend fun invoke(): BaseResponse<WithdrawDetailsBean> =
        getApiService().getWithdrawDetails("withdraw", page, date)
}
