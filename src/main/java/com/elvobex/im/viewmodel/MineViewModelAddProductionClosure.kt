/*
 * Packs an add-production call into a suspend function object that keeps its four arguments until
 * it is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelAddProductionClosure(
    private val title: String,
    private val content: String,
    private val imgUrl: String,
    private val id: Int?
) : suspend () -> BaseResponse<Any> {
    /**
     * A null id is forwarded to addProduction as it is.
     */
    override suspend fun invoke(): BaseResponse<Any> =
        apiService.addProduction(title, content, imgUrl, id)
}
