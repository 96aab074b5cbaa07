/*
 * Packages apiService.getAnchorStatus as a reusable suspend function object; each invoke issues a
 * fresh request and returns its response.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.AnchorAuthBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetAnchorStatusClosure : suspend () -> BaseResponse<AnchorAuthBean> {
    override suspend fun invoke(): BaseResponse<AnchorAuthBean>{
        return apiService.getAnchorStatus()
    }
}
