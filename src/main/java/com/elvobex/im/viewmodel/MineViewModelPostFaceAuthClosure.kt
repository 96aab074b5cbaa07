/*
 * Captures a real name, an id card value and two id card image strings, and hands all four to
 * apiService.postFaceAuth on each invocation, returning its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RealNameBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelPostFaceAuthClosure(private val realName: String, private val idCard: String, private val idCardFront: String, private val idCardBack: String) : suspend () -> BaseResponse<RealNameBean> {
    override suspend fun invoke(): BaseResponse<RealNameBean> = apiService.postFaceAuth(realName, idCard, idCardFront, idCardBack)
}
