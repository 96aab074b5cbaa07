/*
 * Holds latitude and longitude strings and sends them through apiService when invoked.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

/**
 *  获取定位信息
 */
internal class MainViewModelGetLatlngClosure(
    private val latitude: String,
    private val longitude: String
) : suspend () -> BaseResponse<Any> {
    /**
     * Both coordinates pass through as given, unparsed.
     */
    override suspend fun invoke(): BaseResponse<Any> {
        return apiService.getLatlng(latitude, longitude)
    }
}
