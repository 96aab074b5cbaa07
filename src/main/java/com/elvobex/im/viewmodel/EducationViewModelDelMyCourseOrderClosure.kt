/*
 * Wraps deleting one course order by orderId as a suspend function whose untyped response comes
 * straight from apiService.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class EducationViewModelDelMyCourseOrderClosure(
    private val orderId: Int
) : suspend () -> BaseResponse<Any?> {
    override suspend fun invoke(): BaseResponse<Any?> {
        return apiService.delMyCourseOrder(orderId)
    }
}
