/*
 * Renders the replies under one comment as single styled lines and reports taps on them, adding
 * the parent comment's index that was fixed at construction.
 */
package com.elvobex.im.ui.adapter

import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.EducationCommentBean

class EducationCommentSecondAdapter(private val firstPosition: Int) :
    BaseQuickAdapter<EducationCommentBean.Data.Reply, BaseViewHolder>(R.layout.item_education_comment_second) {


    /**
     * Set by EducationCommentAdapter; while it is null, taps are ignored.
     */
    private var mOnSeItemClickListener: OnSeItemClickListener? = null

    fun setOnSeItemClickListener(
        onSeItemClickListener: OnSeItemClickListener
    ) {
        this.mOnSeItemClickListener = onSeItemClickListener
    }

    init {
        // The base adapter's item click supplies this adapter and the tapped index i; the cast
        // hands the typed adapter on, and firstPosition is added from the constructor.
        setOnItemClickListener { baseQuickAdapter, view, i ->
            run {
                mOnSeItemClickListener?.onClick(baseQuickAdapter as EducationCommentSecondAdapter, view, firstPosition, i)
            }
        }
    }

    interface OnSeItemClickListener {
        fun onClick(adapter: EducationCommentSecondAdapter, view: View, firstPosition: Int, position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: EducationCommentBean.Data.Reply) {
        // Builds HTML so both nicknames appear in the same blue around the reply word, followed by
        // a colon and the content; Html.fromHtml turns the markup into styled text.
        holder.setText(R.id.tvSecondContent, Html.fromHtml("<font color='#469DE9'>" + item.discuss_user?.user_nickname + "</font>" + "回复" +
                "<font color='#469DE9'>"+item.to_discuss_user?.user_nickname + "</font>"+":"+item.content))
    }

}
