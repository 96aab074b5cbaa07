/*
 * Fetches a paged contribution ranking for a live session and exposes the result to observers as
 * LiveData.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.PayoutRankingResponse
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.getApiService

class ContributeRankViewModel : BaseViewModel() {

    var contributeData: MutableLiveData<ResultState<PayoutRankingResponse>> = MutableLiveData()



    /**
     * @desc 贡献榜
     */
    fun getRank(liveUId: String?, type: String, page: String) {
        // The request helper runs this API call and stores its ResultState in contributeData; the
        // arguments are passed on unchanged, so a null liveUId reaches the API as null.
        request({
            getApiService().getCrunchiesRank(liveUId, type, page)
        }, contributeData)
    }

}
