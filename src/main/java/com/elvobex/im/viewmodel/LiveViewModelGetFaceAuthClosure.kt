/*
 * Wraps the face-auth request as an argument-free suspend function that returns a
 * RealNameStatusBean response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 获取人脸识别
 */
internal class LiveViewModelGetFaceAuthClosure : suspend () -> BaseResponse<RealNameStatusBean> {
    override suspend fun invoke(): BaseResponse<RealNameStatusBean> = getApiService().getFaceAuth()
}
