/*
 * Stores the accepting user id and a type, then forwards both in that order to
 * apiService.launchChat each time the suspend function runs.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.LaunchCharBean
import com.elvobex.im.net.apiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelLaunchCharClosure(private val acceptUid: Int, private val type: Int) : suspend () -> BaseResponse<LaunchCharBean> {
    override suspend fun invoke(): BaseResponse<LaunchCharBean> = apiService.launchChat(acceptUid, type)
}
