/*
 * Lists test papers with a title, a time limit in minutes and a total question count.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.KnowledgeMainBean

class TestPaperAdapter :
    BaseQuickAdapter<KnowledgeMainBean.Data.DataX, BaseViewHolder>(R.layout.item_test_paper) {

    override fun convert(holder: BaseViewHolder, item: KnowledgeMainBean.Data.DataX) {
        holder.setText(R.id.tvStuDonation, item.title)
            .setText(R.id.tvTestTime, "考试时限：${item.shichang}分钟")
            .setText(R.id.tvTestNum, "总题数：${item.total_num}")
    }
}
