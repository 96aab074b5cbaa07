/*
 * Shows knowledge topics with counts and a price in Chinese labels; for example, total_paper_num
 * 5, total_question_num 200 and price 9.9 give 试卷数量：5套, 题量：200题 and ￥9.9元.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.KnowledgeMainBean

class KnowledgeTopicAdapter :
    BaseQuickAdapter<KnowledgeMainBean.Data, BaseViewHolder>(R.layout.item_knowlege_topic) {
    override fun convert(holder: BaseViewHolder, item: KnowledgeMainBean.Data) {
        holder.setText(R.id.tvTitle, item.name)
            .setText(R.id.tvTestPaperNum, "试卷数量：" + item.total_paper_num + "套")
            .setText(R.id.tvQuestionsAmount, "题量：" + item.total_question_num + "题")
            .setText(R.id.tvPrice, "￥" + item.price + "元")
    }
}
