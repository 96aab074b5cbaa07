/*
 * Given an id, invoking this suspend function object fetches data whose payload is
 * EducationHomeBean.Tuijian rather than the full home bean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationHomeBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationRandomDataClosure(
    private val id: Int
) : suspend () -> BaseResponse<EducationHomeBean.Tuijian> {
    override suspend fun invoke(): BaseResponse<EducationHomeBean.Tuijian> {
        return getApiService().getEducationRandomData(id)
    }
}
