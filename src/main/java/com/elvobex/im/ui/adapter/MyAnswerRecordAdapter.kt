package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyAnswerRecordBean

/**
 * Shows answer records in paged rows with title, totals, error count, time used and start time.
 */
class MyAnswerRecordAdapter: BaseQuickAdapter<MyAnswerRecordBean.Data,BaseViewHolder>(R.layout.item_my_answer_record),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyAnswerRecordBean.Data) {
        // use_time and start_time are inserted as given, with no formatting, while both counts get
        // the 题 suffix.
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvTotalNum,"总题数：${item.total_num}题")
            .setText(R.id.tvMistakeNum,"错误题数：${item.error_answer}题")
            .setText(R.id.tvDuration,"总用时：${item.use_time}")
            .setText(R.id.tvBeginTime,"开始时间：${item.start_time}")
    }
}
