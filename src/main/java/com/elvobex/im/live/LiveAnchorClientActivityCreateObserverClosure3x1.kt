/*
 * Handles a newly created room. It stores the live id and avatar, caches the live id paired with
 * the current user's id, and sets the link-mic button from open_lianmai. It then runs the start
 * animation, starts the pusher on t_live_url, applies the room config, and notifies the view
 * model. Finally it schedules the once-a-second LiveTimeTask and posts the warning text as a
 * system chat message.
 */
package com.elvobex.im.live

import android.widget.Button
import android.widget.ImageView
import com.elvobex.im.R
import com.elvobex.im.live.bean.CreateRoomInfo
import com.elvobex.im.live.bean.LiveMsgBeanInfo
import com.elvobex.im.live.bean.LiveUidAndLiveIDInfo
import com.elvobex.im.utils.CacheUtils
import com.elvobex.im.utils.LiveIconUtil
import unnamed.showNormalImage

internal class LiveAnchorClientActivityCreateObserverClosure3x1(private val activity: LiveAnchorClientActivity) : (CreateRoomInfo) -> Unit {
    override fun invoke(it: CreateRoomInfo) {
        activity.mLiveId = it.live_id.toString()
        activity.headImg = it.live_user_info.avatar
        // live_level counts from 1: level 1 picks entry 0 of the anchor level icon list.
        activity.findViewById<ImageView>(R.id.ivAnchorLevel).showNormalImage(LiveIconUtil.getAnchorLevel()[it.live_user_info.live_level-1])
        // liveId holds the same value as mLiveId from here on.
        activity.liveId = activity.mLiveId
        activity.liveUid = CacheUtils.getUserInfo()?.user_id.toString()
        CacheUtils.setLiveIdAndLiveUid(
            LiveUidAndLiveIDInfo(
                activity.mLiveId,
                activity.liveUid
            )
        )
        activity.lianMaiStatus=it.open_lianmai
        // Only 0 and 1 change the button; any other value leaves its current background.
        when(activity.lianMaiStatus){
            1-> activity.findViewById<Button>(R.id.btn_lianmai)
                .setBackgroundResource(R.drawable.icon_live_pk_zhubo)
            0-> activity.findViewById<Button>(R.id.btn_lianmai)
                .setBackgroundResource(R.drawable.no_video)
        }
        activity.layoutManager.setLayoutVisibisityOrGone(LiveStatus.LIVE_STATUS_START_ANNIMATION)
        activity.mLivePusher?.startPusher(it.t_live_url)
        activity.initRoomConfig(it)
        activity.mViewModel.createRoomSucc(it.live_id.toString())
        activity.mViewModel.getLiveOnlineUser(it.live_id.toString())
        activity.mTimer.schedule(LiveTimeTask(activity), 0, 1000)
        val liveMsgBeanInfo = LiveMsgBeanInfo(
            it.live_warning.content,
            userinfo = null, mount = null, type = LiveMsgStatus.IMCMD_SYSTEM
        )
        activity.addNormalMsg(liveMsgBeanInfo)
    }
}
