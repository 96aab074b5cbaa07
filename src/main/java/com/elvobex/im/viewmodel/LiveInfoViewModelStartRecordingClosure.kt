/*
 * Defers one apiService.startRecording request for a live id until the object is invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class LiveInfoViewModelStartRecordingClosure(
    private val liveId: String,
    private val duration: Int
) : suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> {
        // The constructor's duration is sent as durationMin, with no unit conversion here.
        return apiService.startRecording(
            live_id = liveId,
            durationMin = duration
        )
    }
}
