/*
 * Packs a withdrawal request into a suspend function object that passes the stored bank id and
 * money to applyWithdraw when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.WithdrawResultBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelApplyWithdrawClosure(
    private val bankId: Int,
    private val money: String
) : suspend () -> BaseResponse<WithdrawResultBean> {
    /**
     * Money stays a String and is handed over without parsing.
     */
    override suspend fun invoke(): BaseResponse<WithdrawResultBean> =
        apiService.applyWithdraw(bankId, money)
}
