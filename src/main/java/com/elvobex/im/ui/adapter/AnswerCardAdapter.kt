/*
 * Shows each answer-card entry as its question id. The select flag decides the view's selected
 * state and whether the text is white or gray.
 */
package com.elvobex.im.ui.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AnswerCardBean

class AnswerCardAdapter : BaseQuickAdapter<AnswerCardBean, BaseViewHolder>(R.layout.item_answer_card) {
    override fun convert(holder: BaseViewHolder, item: AnswerCardBean) {
        val view = holder.getView<TextView>(R.id.tvAnswer)
        view.text = item.qid.toString()
        // Both branches reset the selected state and colour, so a recycled view never keeps an
        // earlier item's look.
        if (item.select) {
            view.isSelected = true
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            view.isSelected = false
            view.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray8))
        }
    }
}
