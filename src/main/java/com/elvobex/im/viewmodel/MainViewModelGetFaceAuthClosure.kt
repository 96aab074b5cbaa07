/*
 * Packages the face authentication request as a suspending no-argument function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.RealNameStatusBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 * 人脸核身
 */
internal class MainViewModelGetFaceAuthClosure : suspend () -> BaseResponse<RealNameStatusBean> {
    /**
     * Exceptions from apiService reach the caller unhandled.
     */
    override suspend fun invoke(): BaseResponse<RealNameStatusBean> {
        return apiService.getFaceAuth()
    }
}
