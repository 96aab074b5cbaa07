/*
 * Binds online anchor entries to PK list rows with avatar, nickname and an invite button, whose
 * clicks reach the base adapter's child click listener.
 */
package com.elvobex.im.live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.live.bean.LiveAnchorOnlineInfo
import unnamed.showCircleImage

class ListPKAdapter(): BaseQuickAdapter<LiveAnchorOnlineInfo.Live, BaseViewHolder>(R.layout.item_live_pk){

    init {
        //邀请按钮 点击监听
        addChildClickViewIds(R.id.btn_invite)
    }
    override fun convert(holder: BaseViewHolder, item: LiveAnchorOnlineInfo.Live) {
        val ivHead = holder.getView<ImageView>(R.id.avatar)
        ivHead.showCircleImage(item.avatar)
        // Status 2 shows the invite label; every other status shows the in-call label.
        val btnInviteTxt = if (item.online_status == 2) "邀请连麦" else "连麦中"
        holder.setText(R.id.name, item.user_nickname)
            .setText(R.id.btn_invite,btnInviteTxt)

    }
}
