/*
 * Binds topic rows for a load-more list: cover image, title, intro, participant count and a
 * horizontal avatar strip fed by a nested TopicPeopleListAdapter. The join button's look depends
 * on both the item's is_join flag and the adapter-wide mode set through setType, which convert
 * reads each time a row is bound. Taps on the join button reach the owner through the child-click
 * listener registered at construction.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.TopicListBean

import unnamed.init
import unnamed.showNormalImage

/**
 * 话题列表
 */
class TopicListAdapter :
    BaseQuickAdapter<TopicListBean.Data, BaseViewHolder>(R.layout.item_topic_list), LoadMoreModule {

    /**
     * Mode 1 shows join state per item; any other value shows a uniform select button.
     */
    private var mType = 1

    init {
        // Registers the button so the owner's child-click listener receives its taps instead of a
        // whole-row click.
        addChildClickViewIds(R.id.flJoin)
    }

    override fun convert(holder: BaseViewHolder, item: TopicListBean.Data) {
        holder.getView<ImageView>(R.id.imageView).showNormalImage(item.cover)
        holder.setText(R.id.tvTopicTitle, item.title)
            .setText(R.id.tvTopicIntroduction, item.intro)
            .setText(R.id.tvDiscussNums, "共" + item.people_num + "人参与讨论")


        val rv = holder.getView<RecyclerView>(R.id.rvPeople)
        // A new adapter is attached on every bind, so a recycled row never shows the previous
        // item's avatars.
        val adapter = TopicPeopleListAdapter()
        rv.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), adapter)
        adapter.setList(item.people_list)

        val flJoin = holder.getView<FrameLayout>(R.id.flJoin)
        val tvJoin = holder.getView<TextView>(R.id.tvJoin)
        val ivJoin = holder.getView<ImageView>(R.id.ivJoin)
        if (mType == 1) {
            if (item.is_join == 1) {
                flJoin.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_topic_list_bg1)
                tvJoin.text = "已加入"
                tvJoin.setTextColor(ContextCompat.getColor(context, R.color.color_deep_red7))
                ivJoin.visibility = View.GONE
            } else {
                flJoin.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_topic_list_bg)
                tvJoin.text = "加入"
                tvJoin.setTextColor(ContextCompat.getColor(context, R.color.white))
                ivJoin.visibility = View.VISIBLE
            }
        } else {
            flJoin.background =
                ContextCompat.getDrawable(context, R.drawable.shape_topic_list_bg)
            tvJoin.text = "选择"
            tvJoin.setTextColor(ContextCompat.getColor(context, R.color.white))
            ivJoin.visibility = View.GONE
        }
    }

    /**
     * Only rows bound after this call pick up the new mode, since nothing here refreshes the list.
     */
    fun setType(type: Int) {
        mType = type
    }


}
