package com.elvobex.im.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MockPaperListBean

/**
 * Lists mock papers in paged rows with title, time limit and total question count.
 */
class MockTestAdapter : BaseQuickAdapter<MockPaperListBean.Data, BaseViewHolder>(R.layout.item_mock_test),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MockPaperListBean.Data) {
        // shichang is shown as minutes, e.g. 60 gives "考试时限：60分钟".
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTestTime, "考试时限：${item.shichang}分钟")
            .setText(R.id.tvTestNum, "总题数：${item.total_num}")
    }
}
