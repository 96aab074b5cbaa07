/*
 * Packs an add-bankcard call into a suspend function object that holds its four arguments until it
 * is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelAddBankcardClosure(
    private val realName: String,
    private val bankcard: String,
    private val mobile: String,
    private val code: String
) : suspend () -> BaseResponse<Any> {
    /**
     * Invoking it twice calls addBankcard twice with the same stored values.
     */
    override suspend fun invoke(): BaseResponse<Any> =
        apiService.addBankcard(realName, bankcard, mobile, code)
}
