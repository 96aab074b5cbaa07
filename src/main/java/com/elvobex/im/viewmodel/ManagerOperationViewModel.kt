/*
 * Turns each room-management action into a request built from apiService and handed, with that
 * action's own LiveData, to the shared request helper. Each of the six methods has a distinct
 * field, so observers pick the result by field.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.ManagerListBean
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

class ManagerOperationViewModel:BaseViewModel() {
    /**
     * Each field receives results from exactly one method below.
     */
    val removeUserData = MutableLiveData<ResultState<Any>>()
    val banUserSpeechData = MutableLiveData<ResultState<Any>>()
    val addManagerData = MutableLiveData<ResultState<Any>>()
    val cancelManagerData = MutableLiveData<ResultState<Any>>()

    /**
     * Unmute results arrive here, apart from mute results.
     */
    val cancelBanUserSpeechData = MutableLiveData<ResultState<Any>>()
    val managerListData = MutableLiveData<ResultState<ManagerListBean>>()


    /**
     * 管理员移除用户
     */
    fun reMoveUser(removeUid:String,live_id:String) {
        request({ apiService.removeUser(removeUid,live_id) }, removeUserData)
    }
    /**
     * 管理员禁言用户
     */
    fun banUserSpeech(type:String,banspeech:String,live_id:String) {
        request({ apiService.banSpeech(type,banspeech,live_id) }, banUserSpeechData)
    }
    /**
     * 管理员添加管理员
     */
    fun addManager(manager_uid:String,live_id:String) {
        request({ apiService.addManager(manager_uid,live_id) }, addManagerData)
    }

    /**
     * 管理员获取管理员列表
     */
    fun getManagerList() {
        // Takes no live id, unlike removal, mute and adding a manager.
        request({ apiService.getLiveManagerList() }, managerListData)
    }
    /**
     * 管理员取消管理员
     */
    fun cancelManager(manager_uid:String) {
        // Sends only the manager uid, without a live id.
        request({ apiService.deleteManager(manager_uid) }, cancelManagerData)
    }

    /**
     * 管理员取消禁言
     */
    fun cancelBanSpeech(type:String,banspeech:String,live_id:String) {
        request({ apiService.cancelBanSpeech(type,banspeech,live_id) }, cancelBanUserSpeechData)
    }

}
