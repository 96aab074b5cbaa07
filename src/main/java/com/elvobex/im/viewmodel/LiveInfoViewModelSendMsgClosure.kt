/*
 * Stores the fields for one apiService.sendMsgInLive call and makes that call when invoked; as a
 * suspend () -> BaseResponse<Any>, it can go wherever a plain suspend lambda is expected.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelSendMsgClosure(
    private val message: String,
    private val type: String,
    private val is_barrage: String,
    private val live_id: String,
    private val receiver_uid: String?) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        // Only receiver_uid may be null, and it is forwarded as null rather than replaced.
        return apiService.sendMsgInLive(
            message = message,
            type = type,
            is_barrage = is_barrage,
            live_id = live_id,
            receiver_uid = receiver_uid
        )
    }
}
