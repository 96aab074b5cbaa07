/*
 * Turns the collected-font request for one page into a suspend function object that makes the call
 * when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.MyCollectFontBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetMyCollectFontClosure(private val page: Int) :
    suspend () -> BaseResponse<MyCollectFontBean> {
    override suspend fun invoke() = getApiService().getMyCollectFont(page)
}
