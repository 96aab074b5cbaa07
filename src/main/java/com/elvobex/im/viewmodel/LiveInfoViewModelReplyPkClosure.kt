/*
 * Captures three nullable strings and, when invoked, passes them unchanged and in this order to
 * apiService.replyPk, returning its response as is.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelReplyPkClosure(
    private val launch_live_id: String?,
    private val accept_live_id: String?, private val type: String?
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = apiService.replyPk(launch_live_id, accept_live_id, type)
}
