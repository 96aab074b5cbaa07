/*
 * Packs a one-field profile edit into a suspend function object that sends field, value, code and
 * password to editUserInfo when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelEditInfoClosure(
    private val field: String,
    private val value: String,
    private val code: String?,
    private val password: String?
) : suspend () -> BaseResponse<Any> {
    /**
     * Code and password may be null and are forwarded as given.
     */
    override suspend fun invoke(): BaseResponse<Any> =
        apiService.editUserInfo(field, value, code, password)
}
