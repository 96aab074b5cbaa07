/*
 * Acts as the library's IResponseDispatcher: it logs connection and frame events and turns text
 * frames into calls on a single registered WebSocketEvent. Each connect triggers a rebind through
 * AppRequestDispatcher. A text frame is parsed first as SocketBaseMsgBean to check its code and
 * msg type, then as SocketMsgBean. parseData posts that bean to a main-looper Handler keyed by
 * cmd, so listener methods run on the main thread whatever thread the socket uses.
 */
package com.elvobex.im.live.websocket

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.GsonUtils
import com.elvobex.im.ext.loge
import com.elvobex.im.live.websocket.bean.SocketBaseMsgBean
import com.elvobex.im.live.websocket.bean.SocketMsgBean
import com.zhangke.websocket.dispatcher.IResponseDispatcher
import com.zhangke.websocket.dispatcher.ResponseDelivery
import com.zhangke.websocket.response.ErrorResponse
import org.java_websocket.framing.Framedata
import java.nio.ByteBuffer

/**
 * 接收Socket数据分发类
 *
 */
class AppResponseDispatcher : IResponseDispatcher {

    /**
     * One lazily created instance, made under a lock, so every caller registers its listener on
     * the same dispatcher.
     */
    companion object {
        val instance: AppResponseDispatcher by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppResponseDispatcher()
        }
    }

    /**
     * The only listener: set by setAppResponseEvent and null until then, in which case every
     * dispatch is skipped.
     */
    private var event: WebSocketEvent? = null

    private lateinit var appRequestDispatcher: AppRequestDispatcher
    private val TAG = "WebSocket"

    override fun onConnected(delivery: ResponseDelivery?) {
        loge("连接了", TAG)
        // Every successful connection, reconnects included, resends the bind message built from
        // cached data.
        appRequestDispatcher = AppRequestDispatcher.instance
        appRequestDispatcher.onBind()
    }

    /**
     * Failures and disconnects are only logged; no listener method is called.
     */
    override fun onConnectFailed(cause: Throwable?, delivery: ResponseDelivery?) {
        loge("连接失败", TAG)
    }

    override fun onDisconnect(delivery: ResponseDelivery?) {
        loge("断开连接", TAG)
    }

    override fun onMessage(message: String?, delivery: ResponseDelivery?) {
        loge("消息$message", TAG)
        // Any exception while parsing is swallowed; the event itself runs later on the Handler,
        // outside this try.
        try{
            var socketBaseBean= GsonUtils.fromJson(message, SocketBaseMsgBean::class.java)
            // Code "600" closes the live room with a null bean and stops further parsing.
            if(socketBaseBean.code=="600"){
                event?.closeLive(null)
                return
            }
            // When msg deserializes as a String the frame is dropped; otherwise the same text is
            // parsed again as the full SocketMsgBean.
            if (socketBaseBean.msg is String) return

            var socketMsgBean= GsonUtils.fromJson(message, SocketMsgBean::class.java)

            parseData(socketMsgBean)
        }catch (ex: Exception){

        }
    }

    /**
     * Binary frames are only logged, never dispatched.
     */
    override fun onMessage(data: ByteBuffer?, delivery: ResponseDelivery?) {
        loge("消息2$data", TAG)
    }

    override fun onPing(framedata: Framedata?, delivery: ResponseDelivery?) {
        loge("PING$framedata", TAG)
    }

    override fun onPong(framedata: Framedata?, delivery: ResponseDelivery?) {
        loge("PONG$framedata", TAG)
    }

    override fun onSendDataError(errorResponse: ErrorResponse?, delivery: ResponseDelivery?) {
        loge("发送错误", TAG)
    }



    /**
     * Runs on the main thread: it reads the bean back from the bundle key "bean" and switches on
     * msg.obj, the cmd string. An unknown cmd calls nothing, and returning true marks the message
     * handled.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        val socketMsgBean = msg.data.getParcelable<SocketMsgBean>("bean")
        when (msg.obj) {
            "send_like_msg_in_live"->{    //点赞
                event?.likeMsg(socketMsgBean)
            }
            "send_msg_in_live"->{         //文字
                event?.onTxtMsg(socketMsgBean)
            }
            "viewer_follow_user"->{       //关注
                event?.onFollowLive(socketMsgBean)
            }
            "liver_close_live"->{         //主播关闭直播间
                event?.closeLive(socketMsgBean)
            }
            "viewer_join_live"->{         //进入直播间
                event?.onEnterLive(socketMsgBean)
            }
            "viewer_leave_live"->{        //退出直播间
                event?.onExitLive(socketMsgBean)
            }
            "send_gift_in_live"->{        //礼物
                event?.onGiftMsg(socketMsgBean)
            }
            "send_big_gift_in_live"->{    //礼物
                event?.onBigGiftMsg(socketMsgBean)
            }
            "send_pk_gift_in_live"->{     //pk礼物
                event?.onPkGiftMsg(socketMsgBean)
            }
            "send_watch_in_live"->{       //加入守护
                event?.addGuardMsg(socketMsgBean)
            }
            "liver_apply_pk_in_live"->{   //多人pk
                event?.onRequestRoomPK(socketMsgBean)
            }
            "launch_liver_reply_pk_in_live"->{    //多人pk同意
                event?.onAccecptPk(socketMsgBean)
            }
            "liver_finish_pk_in_live"->{          //多人pk结束
                event?.onPKLiveFinish(socketMsgBean)
            }
            "liver_close_pk_in_live"->{           //主播中断pk
                event?.liveClosePK(socketMsgBean)
            }
            "remove_viewer_in_live"->{  //踢人
                event?.onRemoveUser(socketMsgBean)
            }

            //---------巡管--------//
            "patrol_close_live" -> {
                event?.onpatrolCloseLive(socketMsgBean)
            }
            "ban_daren_live" -> {
                event?.onPatrolBanLive(socketMsgBean)
            }
            "ban_user_online" -> {
                event?.onPatrolBanUser(socketMsgBean)
            }
            "banspeech_user" -> {
                event?.onUserBanSpeech(socketMsgBean)
            }
            "manager_setting" -> {   //发放管辖权限
                event?.onSetManager(socketMsgBean)
            }
            "send_goods_in_live"->{
                event?.onLiveGoods(socketMsgBean)
            }
            "viewer_apply_lianmai_in_live"->{
                event?.onApplyLaiMai(socketMsgBean)
            }
            "viewer_reply_lianmai_in_live"->{
                event?.onReplyLianMai(socketMsgBean)
            }
            "viewer_join_lianmai_in_live"->{
                event?.onViewerJoinLianMaiSuccess(socketMsgBean)
            }

            "close_lianmai_in_live"->{
                event?.onExitLianMai(socketMsgBean)
            }
            "live_level_upgrade"->{
                event?.onAnchorLevelUp(socketMsgBean)
            }
        }
        true
    }


    /**
     * 分发解析
     * @param socketMsgBean 数据实体类
     */
    private fun parseData(socketMsgBean: SocketMsgBean) {
        // cmd goes into obj and the bean into a Bundle, which needs SocketMsgBean to be
        // Parcelable; sendMessage queues it to the main looper in arrival order.
        val msg = Message()
        msg.obj = socketMsgBean.cmd
        val bundle = Bundle()
        bundle.putParcelable("bean",socketMsgBean)
        msg.data = bundle
        mHandler.sendMessage(msg)
    }

    /**
     * A new listener replaces the previous one, and messages already queued go to whichever
     * listener is set when they run.
     */
    fun setAppResponseEvent(event:WebSocketEvent){
        this.event = event
    }
}
