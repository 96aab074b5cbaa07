/*
 * Exposes live-room network operations to the UI as observable results, covering room creation,
 * entry and exit, chat, PK, co-host (LianMai), follows, wish lists, sharing, managers, recording
 * and ticket checks. Each public method wraps its arguments in a request object or lambda. It
 * hands that, with one dedicated MutableLiveData, to the request extension, which publishes a
 * ResultState into it. The UI observes the fields and triggers the methods. The ViewModel keeps no
 * state beyond these holders and imposes no call order itself.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elvobex.im.data.CloseLiveBean
import com.elvobex.im.data.EnterLiveRoomInfoBean
import com.elvobex.im.data.checkLiveTicketBean
import com.elvobex.im.ext.request
import com.elvobex.im.live.bean.CreateRoomInfo
import com.elvobex.im.live.bean.JoinLiveRoomSucc
import com.elvobex.im.live.bean.LiveAnchorOnlineInfo
import com.elvobex.im.live.bean.LiveFirstThreeInfo
import com.elvobex.im.live.bean.LiveRoomUserInfo
import com.elvobex.im.live.bean.LiveShareInfoBean
import com.elvobex.im.live.bean.LiveWishListBean
import com.elvobex.im.live.bean.ManagerListBean
import com.elvobex.im.live.bean.OnLineUserInfo
import com.elvobex.im.live.bean.PkResultGiftListBean
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.apiService

/**
 * Each field below is written by exactly one method, so an observer knows which operation a
 * ResultState came from by the field it arrives on. Overlapping calls of the same method share one
 * field, and whichever value is set last replaces the earlier one.
 */
class LiveInfoViewModel:BaseViewModel() {
    /**
     * Fields declared with var can be reassigned. Doing so after observation starts leaves
     * existing observers attached to the old instance, so replace them only before the UI
     * subscribes.
     */
    var creatRoomData = MutableLiveData<ResultState<CreateRoomInfo>>()
    var createRoomSuccData = MutableLiveData<ResultState<Any?>>()
    var liveOnlineUserData = MutableLiveData<ResultState<OnLineUserInfo?>>()
    val closeLiveData = MutableLiveData<ResultState<CloseLiveBean?>>()
    val changeLianMaiStatusData = MutableLiveData<ResultState<Any?>>()
    val anthorPkListData = MutableLiveData<ResultState<LiveAnchorOnlineInfo?>>()
    val liveRoomUserDetail = MutableLiveData<ResultState<LiveRoomUserInfo?>>()
    val enterRoomInfo = MutableLiveData<ResultState<EnterLiveRoomInfoBean?>>()
    val enterRoomSuccConfig = MutableLiveData<ResultState<JoinLiveRoomSucc?>>()
    var snedMsgData = MutableLiveData<ResultState<Any?>>()//发送消息
    var leaveLiveData = MutableLiveData<ResultState<Any?>>()//退出直播间
    var replyPKData = MutableLiveData<ResultState<Any?>>()//主播回复PK
    var finishPKData = MutableLiveData<ResultState<Any?>>()//主播finshPk
    var applyPKData = MutableLiveData<ResultState<Any?>>()//开始PK
    var closePKData = MutableLiveData<ResultState<Any?>>()//关闭PK
    var LiveWishData = MutableLiveData<ResultState<LiveWishListBean?>>()//愿望列表
    val followResult = MutableLiveData<ResultState<Any?>>()
    val pkResultData = MutableLiveData<ResultState<PkResultGiftListBean?>>()//PK详情数据
    val shareData = MutableLiveData<ResultState<LiveShareInfoBean?>>()//分享信息
    val liveWishDataRank = MutableLiveData<ResultState<LiveFirstThreeInfo?>>()//愿望前三名
    val managerListData = MutableLiveData<ResultState<ManagerListBean?>>()
    val addManagerData = MutableLiveData<ResultState<Any?>>()
    val startRecordingResult = MutableLiveData<ResultState<Any?>>()
    val checkLiveTicketBeans = MutableLiveData<ResultState<checkLiveTicketBean?>>()
    val applyLianMaiResult = MutableLiveData<ResultState<Any?>>()
    val replyLianMaiResult = MutableLiveData<ResultState<Any?>>()
    val viewerJoinLianMaiSuccessResult = MutableLiveData<ResultState<Any?>>()
    val exitLianMaiResult = MutableLiveData<ResultState<Any?>>()
    /**
     * Only title, channel_id and type are non-null. The optional room settings (mode, password,
     * cover, city, goods ids) are forwarded as given, and inCoin defaults to null when omitted.
     */
    fun upCreatRoomInfo(title:String,channel_id:String,type:String,live_mode:String?,in_password:String?,cover_img:String?,cityId:String?,cityName:String?,goods_ids:String?,inCoin:String ?= null) {
        request(
            LiveInfoViewModelUpCreatRoomInfoClosure(title, channel_id, type,live_mode,in_password,cover_img,cityId,cityName,goods_ids,inCoin), creatRoomData
        )
    }

    fun createRoomSucc(liveId:String) {
        request(
            LiveInfoViewModelCreateRoomSuccClosure(liveId), createRoomSuccData
        )
    }


    /**
     * liveId is nullable and is forwarded unchanged. The result arrives as a nullable
     * OnLineUserInfo inside the ResultState.
     */
    fun getLiveOnlineUser(liveId: String?) {
        request(
            LiveInfoViewModelGetLiveOnlineUserClosure(liveId), liveOnlineUserData
        )
    }



    fun closeLive(liveId: String) {
        request(
            LiveInfoViewModelCloseLiveClosure(liveId), closeLiveData
        )
    }


    fun changeLianMaiStatus(status: Int) {
        request(
            LiveInfoViewModelChangeLianMaiStatusClosure(status), changeLianMaiStatusData
        )
    }

    fun getAnthorPkList(content: String?) {
        request(
            LiveInfoViewModelGetAnthorPkListClosure(content), anthorPkListData
        )
    }

    fun getLiveRoomUserDetail(live_id: String?, user_id : String?) {
        request(
            LiveInfoViewModelGetLiveRoomUserDetailClosure(live_id,user_id), liveRoomUserDetail
        )
    }


    /**
     * This is the only call here that passes a third argument (true) to request. The password may
     * be null and is forwarded unchanged together with the room id.
     */
    fun userEnterRoom(live_id: String?,pwd: String?) {
        request(
            LiveInfoViewModelUserEnterRoomClosure(live_id,pwd), enterRoomInfo, true
        )
    }


    fun getRoomConfig(live_id: String?) {
        request(
            LiveInfoViewModelGetRoomConfigClosure(live_id), enterRoomSuccConfig
        )
    }


    fun sendMsg(message: String, type: String,is_barrage: String,live_id: String,receiver_uid: String?) {
        request(
            LiveInfoViewModelSendMsgClosure(message, type,is_barrage,live_id,receiver_uid), snedMsgData
        )
    }


    fun leaveLiveRoom(liveId: String) {
        request(
            LiveInfoViewModelLeaveLiveRoomClosure(liveId), leaveLiveData
        )
    }


    /**
     * All three parameters are nullable here, unlike applyPk, finishPk and closePk, which require
     * non-null String ids.
     */
    fun replyPk(launch_live_id: String?,accept_live_id: String?,type: String?) {
        request(
            LiveInfoViewModelReplyPkClosure(launch_live_id,accept_live_id,type), replyPKData
        )
    }

    fun applyPk(launch_live_id: String, accept_live_id: String) {
        request(
            LiveInfoViewModelApplyPkClosure(launch_live_id,accept_live_id), applyPKData
        )
    }


    fun finishPk(launch_live_id: String,accept_live_id: String) {
        request(
            LiveInfoViewModelFinishPkClosure(launch_live_id,accept_live_id), finishPKData
        )
    }


    fun closePk(launch_live_id: String,accept_live_id: String,closepk_user_id: String) {
        request(
            LiveInfoViewModelClosePkClosure(launch_live_id,accept_live_id,closepk_user_id), closePKData
        )
    }


    /**
     * beUserId and liveId are Ints here, while most other methods take ids as Strings. liveId
     * defaults to null when the follow is not tied to a room.
     */
    fun follow(beUserId: Int, followType: String, liveId: Int? = null) {
        request(
            LiveInfoViewModelFollowClosure(beUserId,followType,liveId), followResult
        )
    }


    fun getShareLink(type: String?) {
        request(
            LiveInfoViewModelGetShareLinkClosure(type), shareData
        )
    }

    fun getWishList(liveUid: String?) {
        request(
            LiveInfoViewModelGetWishListClosure(liveUid), LiveWishData
        )
    }

    fun getWishFirst_Three(wishId: String) {
        request(
            LiveInfoViewModelGetWishFirstThreeClosure(wishId), liveWishDataRank
        )
    }

    /**
     * page is forwarded so the list can be fetched in pages. Each page's ResultState overwrites
     * the previous one in pkResultData, so a caller that accumulates pages must keep its own list.
     */
    fun getPkResultList(live_pk_id: String?, live_uid: String?,page:Int) {
        request(
            LiveInfoViewModelGetPkResultListClosure(live_pk_id,live_uid,page), pkResultData
        )
    }

    fun startRecording(liveId: String, duration: Int) {
        request(
            LiveInfoViewModelStartRecordingClosure(liveId,duration), startRecordingResult
        )
    }

    fun getManagerList() {
        request(
            LiveInfoViewModelGetManagerListClosure(), managerListData
        )
    }


    /**
     * Unlike the other methods, this builds the request as an inline lambda that calls
     * apiService.addManager directly rather than a named closure class. Both ids may be null and
     * are passed through unchanged.
     */
    fun addManager(manager_uid: String?,live_id: String?) {
        request(
            { apiService.addManager(manager_uid,live_id) }, addManagerData
        )
    }

    fun deleteManager(manager_uid: String) {
    }

    fun checkLiveTicket(liveId: String) {
        request(
            LiveInfoViewModelCheckLiveTicketClosure(liveId), checkLiveTicketBeans
        )
    }

    fun applyLianMai(liveId: String) {
        request(
            LiveInfoViewModelApplyLianMaiClosure(liveId), applyLianMaiResult
        )
    }

    /**
     * viewerUid and type are Ints forwarded as-is with the room id. The outcome is reported on
     * replyLianMaiResult, separate from applyLianMaiResult, so a viewer's request and the anchor's
     * reply never overwrite each other.
     */
    fun replyLianMai(liveId: String,viewerUid:Int,type:Int) {
        request(
            LiveInfoViewModelReplyLianMaiClosure(liveId,viewerUid,type), replyLianMaiResult
        )
    }

    fun viewerJoinLianMaiSuccess(liveId:String,viewerUid:Int){
        request(
            LiveInfoViewModelViewerJoinLianMaiSuccessClosure(liveId,viewerUid), viewerJoinLianMaiSuccessResult
        )
    }

    /**
     * This takes the same room id and viewer id pair as viewerJoinLianMaiSuccess. Its result goes
     * to exitLianMaiResult, so join and exit outcomes are observed independently.
     */
    fun exitLianMai(liveId:String,viewerUid:Int){
        request(
            LiveInfoViewModelExitLianMaiClosure(liveId,viewerUid), exitLianMaiResult
        )
    }
}
