/*
 * Captures a photo string and an optional introduction, then passes both to apiService.anchorCheck
 * when invoked, and a null introduction is forwarded unchanged.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelUpImageCheckClosure(private val life_photo: String, private val speech_introduction: String?) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.anchorCheck(life_photo, speech_introduction)
}
