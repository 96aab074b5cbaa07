/*
 * Exposes seven apiService calls as methods, each paired with its own MutableLiveData of
 * ResultState. Every method passes request a lambda wrapping the call plus its paired field, and
 * returns nothing, so callers observe the field instead.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.CSMainBean
import com.elvobex.im.data.PostAdmireBean
import com.elvobex.im.data.PostVoteBean
import com.elvobex.im.data.SearchCSUserBean
import com.elvobex.im.data.ShopListBean
import com.elvobex.im.data.UserSurplusNumBean
import com.elvobex.im.ext.request
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class CSCalligraphyViewModel : BaseViewModel() {

    /**
     * Every getParticipantList call targets this one LiveData, whatever its page, areaId or type.
     */
    val cSContentBeans = MutableLiveData<ResultState<CSContentBean>>()
    fun getParticipantList(page: Int, areaId: Int, type: Int) {
        request({ apiService.getParticipantList(page, areaId, type) }, cSContentBeans)
    }

    val cSMainBeans = MutableLiveData<ResultState<CSMainBean>>()
    fun getCSMain() {
        request({ apiService.getCSMain() }, cSMainBeans)
    }

    val shopListBeans = MutableLiveData<ResultState<ShopListBean>>()
    fun getUserGoodsList(page: Int, userId: Int) {
        request({ apiService.getUserGoodsList(page, userId) }, shopListBeans)
    }

    val userSurplusNumBeans = MutableLiveData<ResultState<UserSurplusNumBean>>()
    fun getUserVoteNum() {
        request({ apiService.getUserVoteNum() }, userSurplusNumBeans)
    }

    /**
     * postVote and getUserVoteNum fill separate fields, so nothing in this class refreshes
     * userSurplusNumBeans after a vote.
     */
    val postVoteBeans = MutableLiveData<ResultState<PostVoteBean>>()
    fun postVote(id: Int, voteNum: Int) {
        request({ apiService.postVote(id, voteNum) }, postVoteBeans)
    }

    val postAdmireBeans = MutableLiveData<ResultState<PostAdmireBean>>()
    fun postAdmire(id: Int, num: Int) {
        request({ apiService.postAdmire(id, num) }, postAdmireBeans)
    }

    val searchCSUserBeans = MutableLiveData<ResultState<SearchCSUserBean>>()
    /**
     * The keyword goes to apiService unchanged, and an empty or blank string is not filtered here.
     */
    fun searchCSUser(keyword: String) {
        request({ apiService.searchCSUser(keyword) }, searchCSUserBeans)
    }
}
