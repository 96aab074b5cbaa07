/*
 * Binds mount store entries into item_mount with image, name, price per duration, and an action
 * button labelled from my_status. Taps on that button go to the item-child click listener.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MountListBean
import unnamed.showNormalImage

/**
 * 坐骑商城适配器
 */
class MyMountAdapter : BaseQuickAdapter<MountListBean.Mount, BaseViewHolder>(R.layout.item_mount) {
    init {
        addChildClickViewIds(R.id.tvChoice)
    }

    override fun convert(holder: BaseViewHolder, item: MountListBean.Mount) {
        holder.getView<ImageView>(R.id.ivMount).showNormalImage(item.mount_cover)
        // A my_status of 0, 1 or 2 maps to 购买, 使用 or 取消. Any other value leaves the button text
        // empty.
        val s = when (item.my_status) {
            0 -> "购买"
            1 -> "使用"
            2 -> "取消"
            else -> ""
        }

        holder.setText(R.id.tvMountName, item.mount_name)
            .setText(R.id.tvMountPrice, "${item.mount_coin}金币/${item.mount_days}天")
            .setText(R.id.tvChoice, s)
    }
}
