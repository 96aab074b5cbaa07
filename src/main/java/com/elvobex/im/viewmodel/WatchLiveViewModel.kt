/*
 * Loads watch listings and buys watch access for a live room. Each method hands an apiService call
 * to request, along with the LiveData that receives that call's ResultState.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.WULUResponse
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.WatchTypeListsResponse
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class WatchLiveViewModel : BaseViewModel() {

    val watchListData = MutableLiveData<ResultState<WULUResponse>>()
    val watchtypeListData = MutableLiveData<ResultState<WatchTypeListsResponse>>()

    val openWatchData = MutableLiveData<ResultState<Any>>()

    fun getWatchLiveList(live_uid: String, page: String) {
        request({ apiService.getWatchLiveList(live_uid, page) }, watchListData)
    }

    /**
     * Although its name is close to getWatchLiveList, this call feeds watchtypeListData with a
     * WatchTypeListsResponse instead of feeding watchListData.
     */
    fun getWatchList(live_uid: String, page: String) {
        request({ apiService.getWatchList(live_uid, page) }, watchtypeListData)
    }

    fun buyWatch(live_id: String, day_time: String) {
        request({ apiService.openWatch(live_id, day_time) }, openWatchData)
    }
}
