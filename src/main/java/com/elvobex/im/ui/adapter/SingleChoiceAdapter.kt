/*
 * Renders each answer option as a row whose selected state follows the option's select flag.
 */
package com.elvobex.im.ui.adapter

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TestPageDetailsBean

class SingleChoiceAdapter : BaseQuickAdapter<TestPageDetailsBean.Data.Option, BaseViewHolder>(R.layout.item_single_choice) {
    override fun convert(holder: BaseViewHolder, item: TestPageDetailsBean.Data.Option) {
        // tvAnswer is filled from item.selected and tvQuestion from item.answer.
        holder.setText(R.id.tvAnswer, item.selected)
            .setText(R.id.tvQuestion, item.answer)

        val llSingleChoice = holder.getView<LinearLayout>(R.id.llSingleChoice)
        // The selected state is written on every bind, so a recycled row drops the highlight of
        // the option it showed before.
        llSingleChoice.isSelected = item.select
    }
}
