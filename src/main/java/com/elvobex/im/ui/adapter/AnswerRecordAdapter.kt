/*
 * Numbers each answered question from one in list order, and marks it selected when is_right
 * equals 1.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AnswerDetailsBean

/**
 * 答题记录
 */
class AnswerRecordAdapter : BaseQuickAdapter<AnswerDetailsBean.Data, BaseViewHolder>(R.layout.item_answer_record) {
    override fun convert(holder: BaseViewHolder, item: AnswerDetailsBean.Data) {
        val tvAnswer = holder.getView<TextView>(R.id.tvAnswer);
        // getItemPosition gives the item's zero-based place in the adapter data, so adding one
        // makes the third item show 3.
        tvAnswer.text = (getItemPosition(item) + 1).toString()
        tvAnswer.isSelected = (item.is_right == 1)
    }
}
