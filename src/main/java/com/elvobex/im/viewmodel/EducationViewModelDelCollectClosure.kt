/*
 * Defers a delete-collect call to apiService until invoked, passing the String id and type
 * unchanged; the response data is untyped.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelDelCollectClosure(
    private val id: String,
    private val type: Int
) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke(): BaseResponse<Any?> {
        return apiService.delCollect(id, type)
    }
}
