/*
 * Binds shipping addresses to paged rows. Four child views are registered so the page handles
 * selecting, editing, setting a default and deleting. The default state drives both a badge and
 * the text and selection of tvCommon.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopAddressListBean

/**
 * 收货地址列表适配器
 * clMain 选择地址，ivEdit 编辑，tvCommon 设为默认，tvDel 删除，均由页面处理
 */
class ShopAddressAdapter :
    BaseQuickAdapter<ShopAddressListBean.Data, BaseViewHolder>(R.layout.item_shop_address),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.clMain, R.id.ivEdit, R.id.tvCommon, R.id.tvDel)
    }

    override fun convert(holder: BaseViewHolder, item: ShopAddressListBean.Data) {
        holder.setText(R.id.tvName, item.real_name)
            .setText(R.id.tvPhone, item.phone)
            .setText(R.id.tvAddress, item.addstr)
        // 默认地址标记
        val isDefault = item.is_default == 1
        holder.getView<View>(R.id.tvDefault).visibility = if (isDefault) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tvCommon).run {
            // isSelected lets the layout's state-based styling mark the default button.
            isSelected = isDefault
            text = if (isDefault) "默认地址" else "设为默认"
        }
    }
}
