/*
 * Wraps the calligraphy font title request as a stateless no-argument suspend function returning
 * its BaseResponse to whoever invokes it.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyFontTitleBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyFontTitleClosure : suspend () -> BaseResponse<CalligraphyFontTitleBean> {
    override suspend fun invoke(): BaseResponse<CalligraphyFontTitleBean> = apiService.getCalligraphyFontTitle()
}
