/*
 * Wraps the appreciate-list request as a no-argument suspend function; it captures nothing, so
 * every invoke sends an identical call.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AppreciateListBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetAppreciateListClosure : suspend () -> BaseResponse<AppreciateListBean> {
    override suspend fun invoke(): BaseResponse<AppreciateListBean> = apiService.getAppreciateList()
}
