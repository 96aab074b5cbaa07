/*
 * Holds a LianMai status code and sends it through apiService.changeLianMai whenever invoked as a
 * suspend function.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

//直播间老板改变连麦状态
internal class LiveInfoViewModelChangeLianMaiStatusClosure(private val status : Int) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.changeLianMai(status)
}
