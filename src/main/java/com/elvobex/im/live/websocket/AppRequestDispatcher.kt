/*
 * Builds JSON messages from beans with GsonUtils, sends them through the default WebSocketHandler
 * and logs each one under the tag WebSocket. One lazily created instance is shared. onBind uses
 * the cached live id, live uid and user to send a user_bind message. sendHeartMsg sends a
 * group_send like message for the given room.
 */
package com.elvobex.im.live.websocket

import com.blankj.utilcode.util.GsonUtils
import com.elvobex.im.ext.loge
import com.elvobex.im.live.websocket.bean.SocketHeartMsgBean
import com.elvobex.im.live.websocket.bean.SocketSendMsgBean
import com.elvobex.im.utils.CacheUtils
import com.zhangke.websocket.WebSocketHandler

/**
 * 发送数据控制类（自定)
 */
class AppRequestDispatcher {

    companion object {
        val instance: AppRequestDispatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppRequestDispatcher()
        }
    }

    fun onBind(){
        // With nothing cached, liveId and liveUid are both null and go into the bean as null.
        val liveIdAndLiveUid = CacheUtils.getLiveIdAndLiveUid()
        val liveId = liveIdAndLiveUid?.liveId
        val liveUid =  liveIdAndLiveUid?.liveUid
        val jsonMsg = GsonUtils.toJson(
            SocketSendMsgBean("user_bind", "bind", SocketSendMsgBean.msgBean(
                CacheUtils.getUserInfo()?.user_id.toString(), liveId, liveUid
            )))
        // The JSON is built even with no cached user, where user_id.toString() yields "null", but
        // it is only sent when user_id is non-null; the 重新绑定 log runs either way.
        CacheUtils.getUserInfo()?.user_id?.let {
            WebSocketHandler.getDefault().send(jsonMsg)
            loge(jsonMsg, "WebSocket")
        }
        loge("重新绑定")
    }

    /**
     * 发送点赞消息
     * @param liveId 直播间号
     * @param liveUid 主播id
     * @param userInfo 用户信息
     */
    fun sendHeartMsg(liveId: String,liveUid: String,userInfo: SocketHeartMsgBean.MsgBean.UserInfoBean){
        val jsonMsg = GsonUtils.toJson( SocketHeartMsgBean(
            "group_send",
            "send_like_msg_in_live",
            SocketHeartMsgBean.MsgBean(liveId, liveUid, userInfo)
        ))
        WebSocketHandler.getDefault().send(jsonMsg)
        loge(jsonMsg, "WebSocket")
    }

}
