/*
 * Takes no arguments, and invoking it as a suspend function loads the education home data from the
 * API service.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationHomeClosure : suspend () -> BaseResponse<EducationHomeBean> {
    override suspend fun invoke(): BaseResponse<EducationHomeBean> {
        return getApiService().getEducationData()
    }
}
