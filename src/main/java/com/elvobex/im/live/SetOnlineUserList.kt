/*
 * Forwards each received online-user info object to the player activity's online list setter.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.OnLineUserInfo

class SetOnlineUserList(private val activity:LivePlayerClientActivity) :(OnLineUserInfo)->Unit
{
    //设置在线用户数据源
    override fun invoke(onlineUserInfo: OnLineUserInfo) {
        activity.setOnlineListData(onlineUserInfo)
    }

}
