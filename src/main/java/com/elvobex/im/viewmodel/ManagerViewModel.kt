/*
 * Sends three moderation calls (closing a live, banning a live by its uid, banning a user), and
 * passes each to request with its own LiveData to receive that call's ResultState.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.getApiService

class ManagerViewModel : BaseViewModel()  {
    /**
     * Each action has its own LiveData, so an observer of one action does not get another action's
     * result.
     */
    val closeLiveData: MutableLiveData<ResultState<Any>> = MutableLiveData()
    val banLiveData: MutableLiveData<ResultState<Any>> = MutableLiveData()
    val banUserData: MutableLiveData<ResultState<Any>> = MutableLiveData()
    fun closeLive(live_id: String) {
        request({ getApiService().managerColseLive(live_id) }, closeLiveData)
    }
    fun banLive(live_uid: String) {
        request({ getApiService().banLive(live_uid) }, banLiveData)
    }
    fun banUser(user_id: String) {
        request({ getApiService().banUser(user_id) }, banUserData)
    }
}
