/*
 * Wraps apiService.signIn as a suspend function with no parameters, and every invocation calls it
 * again and returns that response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.SignInBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelSignInClosure : suspend () -> BaseResponse<SignInBean> {
    override suspend fun invoke(): BaseResponse<SignInBean> = apiService.signIn()
}
