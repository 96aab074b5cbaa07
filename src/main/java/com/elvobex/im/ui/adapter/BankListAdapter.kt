/*
 * Binds each bank card to a row showing a round icon, the bank name, a card label and a radio
 * button that mirrors the item's select flag.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.BankcardListBean
import unnamed.showCircleImage

class BankListAdapter : BaseQuickAdapter<BankcardListBean.Data, BaseViewHolder>(R.layout.item_bank_list){
    override fun convert(helper: BaseViewHolder, item: BankcardListBean.Data) {
        val civBankIcon=helper.getView<ImageView>(R.id.civBankIcon)
        civBankIcon.showCircleImage(item.bankicon)
        val bankcard=item.bankcard
        helper.setText(R.id.tvBankName,item.bankname)
            .setText(R.id.tvBankCard,"尾号${bankcard.substring(bankcard.length-4,bankcard.length)}储蓄卡")
        val rbBankSelect=helper.getView<RadioButton>(R.id.rbBankSelect)
        rbBankSelect.isChecked=item.select
    }
}
