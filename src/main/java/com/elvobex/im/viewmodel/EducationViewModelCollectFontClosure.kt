/*
 * Binds detailId to a collect-font request so it can be passed as a suspend function; each invoke
 * calls apiService with it.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CollectFontBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelCollectFontClosure(
    private val detailId: Int
) : suspend () -> BaseResponse<CollectFontBean?> {
    override suspend fun invoke(): BaseResponse<CollectFontBean?> {
        return apiService.collectFont(detailId)
    }
}
