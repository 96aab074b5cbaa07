/*
 * Bundles page, cid and orderBy into a suspend function object that requests the paged education
 * more list when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.EducationMoreListBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetEducationMoreListClosure(
    private val page: Int,
    private val cid: Int,
    private val orderBy: Int
) : suspend () -> BaseResponse<EducationMoreListBean> {
    override suspend fun invoke(): BaseResponse<EducationMoreListBean> {
        return getApiService().getEducationMoreList(page, cid, orderBy)
    }
}
