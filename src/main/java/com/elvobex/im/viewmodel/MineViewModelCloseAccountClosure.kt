/*
 * A suspend function object with no state; each invocation calls closeAccount and returns its
 * response unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CloseAccountBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelCloseAccountClosure : suspend () -> BaseResponse<CloseAccountBean> {
    override suspend fun invoke(): BaseResponse<CloseAccountBean> = apiService.closeAccount()
}
