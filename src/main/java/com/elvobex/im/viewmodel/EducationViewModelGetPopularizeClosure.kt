/*
 * A parameterless suspend function that asks apiService for popularize data and returns the
 * response as-is, typed as PLEBean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.PLEBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetPopularizeClosure : suspend () -> BaseResponse<PLEBean> {
    override suspend fun invoke(): BaseResponse<PLEBean> {
        return apiService.getPopularize()
    }
}
