/*
 * Binds one option of a parsed answer. The option label and text are set from the item, then its
 * state picks one of three background and text-colour pairs.
 */
package com.elvobex.im.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.AnswerDetailsBean

class AnswerParseSingleAdapter : BaseQuickAdapter<AnswerDetailsBean.Data.Option, BaseViewHolder>(R.layout.item_answer_parse_single) {
    override fun convert(holder: BaseViewHolder, item: AnswerDetailsBean.Data.Option) {
        holder.setText(R.id.tvAnswer, item.selected)
            .setText(R.id.tvAnswerContent, item.answer)
        val linearLayout = holder.getView<LinearLayout>(R.id.llSingleChoice)
        val tvAnswer = holder.getView<TextView>(R.id.tvAnswer)
        val tvAnswerContent = holder.getView<TextView>(R.id.tvAnswerContent)
        // State 1 uses the right-answer background and state 2 the mistake background, both with
        // white text. Any other value, including 0 or an unexpected code, falls back to the plain
        // background with dark text. Every branch sets both the background and both text colours,
        // because a recycled row would otherwise keep the previous option's colouring.
        when (item.state) {
            1 -> {
                linearLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_answer_parse_right_bg)
                tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvAnswerContent.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            2 -> {
                linearLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_answer_parse_mistake_bg)
                tvAnswer.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvAnswerContent.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                linearLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_answer_parse_bg)
                tvAnswer.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
                tvAnswerContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_333333
                    )
                )
            }
        }
    }
}
