/*
 * Holds a cid and, when invoked, requests random Pufa data for it, typed as the nested
 * PLEBean.Tuijian rather than PLEBean.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.PLEBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetPufaRandomDataClosure(
    private val cid: Int
) : suspend () -> BaseResponse<PLEBean.Tuijian> {
    override suspend fun invoke(): BaseResponse<PLEBean.Tuijian> {
        return apiService.getPufaRandomData(cid)
    }
}
