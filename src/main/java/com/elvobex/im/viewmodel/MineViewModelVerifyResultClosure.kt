package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

// Request block for MineViewModel.verifyResult: fetches the verification result from the API
internal class MineViewModelVerifyResultClosure : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.verifyResult()
    }
}
