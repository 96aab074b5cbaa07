/*
 * Packs a delete request into a suspend function object that holds one dynamic id and sends it to
 * deleteDynamic when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelDeleteDynamicClosure(
    private val dynamicId: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.deleteDynamic(dynamicId)
}
