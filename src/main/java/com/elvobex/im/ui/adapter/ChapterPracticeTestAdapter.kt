/*
 * Binds one test row in a chapter's nested list. It shows the title, the time limit built from
 * shichang with an "exam time limit … minutes" label, and the question count from total_num with a
 * "total questions" label.
 */
package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ChapterPracticeBean

class ChapterPracticeTestAdapter : BaseQuickAdapter<ChapterPracticeBean.Data.DataX, BaseViewHolder>(R.layout.item_chapter_practice_test) {
    override fun convert(holder: BaseViewHolder, item: ChapterPracticeBean.Data.DataX) {
        holder.setText(2131364013,item.title)
            .setText(R.id.tvExamTime,"考试时限："+item.shichang+"分钟")
            .setText(R.id.tvTestNum,"总题数："+item.total_num)

    }
}
