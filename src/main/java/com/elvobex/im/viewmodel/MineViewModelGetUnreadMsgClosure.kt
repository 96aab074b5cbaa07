/*
 * Suspend function object that reads the unread-message data from the API service on each call.
 */
package com.elvobex.im.viewmodel

import com.elvobex.im.data.UnreadMsgBean
import com.elvobex.im.net.getApiService
import com.elvobex.im.net.model.BaseResponse

internal class MineViewModelGetUnreadMsgClosure : suspend () -> BaseResponse<UnreadMsgBean> {
    /**
     * Holds no state, so any two instances behave the same.
     */
    override suspend fun invoke(): BaseResponse<UnreadMsgBean> = getApiService().getUnreadMsg()
}
