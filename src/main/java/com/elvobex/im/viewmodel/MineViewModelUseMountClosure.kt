/*
 * Holds a mount id and forwards it to apiService.useMount each time this suspend function is
 * invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelUseMountClosure(private val mountId: Int) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.useMount(mountId)
}
