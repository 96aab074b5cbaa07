/*
 * Declares the callbacks that AppResponseDispatcher calls on the main thread, one per server cmd,
 * each taking the parsed SocketMsgBean. The bean can be null if the bundle lacks it. Methods with
 * an empty default body are optional to override; every other method must be implemented.
 */
package com.elvobex.im.live.websocket

import com.elvobex.im.live.websocket.bean.SocketMsgBean

/**
 * Socket全部接口
 *
 */
interface WebSocketEvent {
    fun onTxtMsg(bean: SocketMsgBean?)              //文字消息
    fun onGiftMsg(bean: SocketMsgBean?)             //礼物消息
    fun onPkGiftMsg(bean: SocketMsgBean?)           //pk礼物消息
    fun onBigGiftMsg(bean: SocketMsgBean?)           //大礼物
    /**
     * The empty default body means an implementer that ignores removal needs no override.
     */
    fun onRemoveUser(bean: SocketMsgBean?){} //被踢
    /**
     * Also called with a null bean when a frame carries code "600", so implementations must accept
     * null here.
     */
    fun closeLive(bean: SocketMsgBean?)             //关闭直播间
    fun onEnterLive(bean: SocketMsgBean?)            //进入直播间
    fun onExitLive(bean: SocketMsgBean?)             //退出直播间
    fun onFollowLive(bean: SocketMsgBean?)           //关注直播间
    fun likeMsg(bean: SocketMsgBean?)                //点赞
    fun addGuardMsg(bean: SocketMsgBean?)                //加入守护消息
    fun onRequestRoomPK(bean: SocketMsgBean?)           //pk邀请
    fun onAccecptPk(bean: SocketMsgBean?)           //接受pk
    fun onPKLiveFinish(bean: SocketMsgBean?)          //pk结束
    fun liveClosePK(bean: SocketMsgBean?)          //主播中断pk
    fun onLiveNotice(bean: SocketMsgBean?){} //直播公告
    fun onLiveGoods(bean: SocketMsgBean?)                //商品上架

    fun onRequestJoinAnchor(bean: SocketMsgBean?){} //连麦请求
    fun onPatrolBanLive(bean: SocketMsgBean?){}  //巡管禁播直播间
    fun onpatrolCloseLive(bean: SocketMsgBean?){}  //巡管关闭直播间
    fun onPatrolBanUser(bean: SocketMsgBean?){}   //巡管将用户踢下线
    fun onUserBanSpeech(bean: SocketMsgBean?){}   //巡管禁言用户
    fun onLivePrompt(bean: SocketMsgBean?){}    //禁播
    fun onSetManager(bean: SocketMsgBean?){}    //发放管理权限
    fun allCoinChange(bean: SocketMsgBean?) {}
    fun onKickoutPeople(bean: SocketMsgBean?)
    fun onApplyLaiMai(bean: SocketMsgBean?){}//申请连麦
    fun onReplyLianMai(bean: SocketMsgBean?)//回答连麦
    fun onViewerJoinLianMaiSuccess(bean: SocketMsgBean?)//用户加入连麦成功
    fun onExitLianMai(bean: SocketMsgBean?)//主播或者用户退出连麦
    fun onAnchorLevelUp(bean: SocketMsgBean?)//主播等级提升

}
