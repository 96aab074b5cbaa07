/*
 * Backs the gift screens: each method wraps one apiService call in a lambda and hands it to
 * request along with the MutableLiveData that holds that call's ResultState for observers. The
 * methods share no other state and need no call order.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.BackpackGiftListBean
import com.elvobex.im.data.GiftCateBean
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.GiftListResp
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class GiftViewModel : BaseViewModel() {

    val giftListDatas = MutableLiveData<ResultState<GiftListResp>>()
    /**
     * Send results are typed Any, so observers get success or failure but no typed reply.
     */
    val sendGiftDatas = MutableLiveData<ResultState<Any>>()
    val backpackGiftListBeans = MutableLiveData<ResultState<BackpackGiftListBean>>()
    val sendPackGift = MutableLiveData<ResultState<Any>>()
    val giftCateBeans = MutableLiveData<ResultState<GiftCateBean>>()

    fun getGiftListData(cate: Int) {
        request({ apiService.getGiftList(cate) }, giftListDatas)
    }

    // 发送礼物
    fun sendGift(userID: String?, uniCode: String?, num: String, liveId: String) {
        request({ apiService.sendGift(userID, uniCode, num, liveId) }, sendGiftDatas)
    }

    fun getUserGiftList() {
        request({ apiService.getUserGiftList() }, backpackGiftListBeans)
    }

    // 赠送背包礼物
    fun sendPackGift(userID: String?, uniCode: String?, num: String, liveId: String) {
        // Here sendPackGift names the LiveData field, not this method; Kotlin keeps the two apart.
        request({ apiService.sendPackGift(userID, uniCode, num, liveId) }, sendPackGift)
    }

    fun getGiftCate() {
        request({ apiService.getGiftCate() }, giftCateBeans)
    }
}
