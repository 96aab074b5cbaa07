/*
 * Carries nullable content, UserModel and Mount plus a mutable type, which itemType returns as the
 * adapter view type.
 */
package com.elvobex.im.live.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elvobex.im.data.MountListBean
import com.elvobex.im.live.websocket.bean.SocketMsgBean

data class LiveMsgBeanInfo(
    var content: String?, val userinfo: SocketMsgBean.msgBean.UserModel?,
    var mount: MountListBean.Mount?, var type: Int) : MultiItemEntity {

    override val itemType: Int
        get() = type
}
