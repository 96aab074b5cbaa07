/*
 * Binds wallet detail records to item_my_wallet_details rows, setting each record's
 * change_subject, create_at and coin as text, while LoadMoreModule lets the host append further
 * pages to the same list.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.WalletDetailsBean

class MyWalletDetailsAdapter: BaseQuickAdapter<WalletDetailsBean.Data, BaseViewHolder>(R.layout.item_my_wallet_details),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WalletDetailsBean.Data) {
        holder.setText(R.id.tvContent, item.change_subject)
            .setText(R.id.tvTime, item.create_at)
            .setText(R.id.tvAmount, item.coin)
    }
}
