/*
 * Function object that passes received room-entry info to the player activity's initData to set up
 * the page.
 */
package com.elvobex.im.live

import com.elvobex.im.data.EnterLiveRoomInfoBean

/**
 * 进入直播房间信息处理器
 * 职责：用进入房间的信息初始化页面数据
 */
class EnterRoomInfoHandler(private val activity: LivePlayerClientActivity) : (EnterLiveRoomInfoBean) -> Unit {
    override fun invoke(info: EnterLiveRoomInfoBean) {
        activity.initData(info)//初始化数据
    }
}
