/*
 * Shows each practice chapter as a collapsible row whose nested list holds that chapter's tests.
 * Tapping a test opens DoExerciseActivity with the test's id. The expanded state lives in the
 * item's isUnfold flag, which this adapter only reads, so whatever flips it must also rebind the
 * row.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ChapterPracticeBean
import com.elvobex.im.ui.activity.DoExerciseActivity
import unnamed.init
import unnamed.setNbOnItemClickListener

/**
 * 章节练习
 */
class ChapterPracticeAdapter : BaseQuickAdapter<ChapterPracticeBean.Data, BaseViewHolder>(R.layout.item_chapter_practice),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ChapterPracticeBean.Data) {
        holder.setText(2131364013,item.name)

        val recyclerView = holder.getView<RecyclerView>(R.id.rlRecycler)
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the
        // previous chapter's tests or click handler.
        val adapter = ChapterPracticeTestAdapter()
        recyclerView.init(LinearLayoutManager(context),adapter)
        // When a chapter has no tests, the nested list shows the empty layout instead of rows.
        if(item.data.isNullOrEmpty()){
            adapter.setEmptyView(R.layout.layout_empty)
        }else{
            adapter.setList(item.data)
        }

        adapter.setNbOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            DoExerciseActivity.actionStart(context,item.id)
        }

        val ivUnfoldPack = holder.getView<ImageView>(R.id.ivUnfoldPack)
        // When isUnfold is true, the list shows with the pack icon. When it is false, the list is
        // gone and the unfold icon shows.
        if (item.isUnfold){
            recyclerView.visibility = View.VISIBLE
            ivUnfoldPack.setImageResource(R.drawable.ic_chapter_pack)
        }else{
            recyclerView.visibility = View.GONE
            ivUnfoldPack.setImageResource(R.drawable.ic_chapter_unfold)
        }

    }
}
