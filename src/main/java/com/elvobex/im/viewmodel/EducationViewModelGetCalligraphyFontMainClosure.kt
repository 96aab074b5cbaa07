/*
 * Wraps the calligraphy font main request as a no-argument suspend function that captures no
 * state, so instances are interchangeable.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.CalligraphyFontMainBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelGetCalligraphyFontMainClosure : suspend () -> BaseResponse<CalligraphyFontMainBean> {
    override suspend fun invoke(): BaseResponse<CalligraphyFontMainBean> = apiService.getCalligraphyFontMain()
}
