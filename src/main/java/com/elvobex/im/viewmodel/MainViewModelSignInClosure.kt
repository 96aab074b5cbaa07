/*
 * Wraps the sign-in API call as a suspending function object that returns its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.SignInBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 签到请求
 */
internal class MainViewModelSignInClosure : suspend () -> BaseResponse<SignInBean> {
    /**
     * Each invocation issues a new sign-in request.
     */
    override suspend fun invoke(): BaseResponse<SignInBean> {
        return apiService.signIn()
    }
}
