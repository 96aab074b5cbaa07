/*
 * Turns the hot-font request for one page into a suspend function object that makes the call when
 * invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.HotFontBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetHotFontClosure(private val page: Int) :
    suspend () -> BaseResponse<HotFontBean> {
    override suspend fun invoke() = getApiService().getHotFont(page)
}
