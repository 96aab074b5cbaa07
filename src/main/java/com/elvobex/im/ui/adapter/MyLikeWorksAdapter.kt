/*
 * Binds collected works into item_my_like_works with cover, name and author. In delete mode it
 * also shows a select mark on each row. setDel switches that mode for every row at once, and each
 * mark follows its item's select flag.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyCourseCollectBean
import unnamed.showNormalImage

/**
 * 收藏的作品适配器
 */
class MyLikeWorksAdapter : BaseQuickAdapter<MyCourseCollectBean.Data, BaseViewHolder>(R.layout.item_my_like_works),
    LoadMoreModule {

    /**
     * This flag is shared by all rows. While it is false, every select mark stays hidden.
     */
    private var mIsDel = false

    override fun convert(holder: BaseViewHolder, item: MyCourseCollectBean.Data) {
        holder.getView<ImageView>(R.id.ivAvatar).showNormalImage(item.cover)
        holder.setText(R.id.tvFontType, item.name)
            .setText(R.id.tvAuthor, item.author)

        val s = holder.getView<ImageView>(R.id.ivSelect)
        // The mark is loaded only in delete mode, as ic_pay_select or ic_pay_unselect. Otherwise
        // it is removed from the layout.
        if (mIsDel) {
            s.visibility = View.VISIBLE
            if (item.select) {
                s.showNormalImage(R.drawable.ic_pay_select)
            } else {
                s.showNormalImage(R.drawable.ic_pay_unselect)
            }
        } else {
            s.visibility = View.GONE
        }
    }

    /**
     * This only stores the flag. Rows already on screen change only after the host rebinds them,
     * for example with notifyDataSetChanged.
     */
    fun setDel(isDel: Boolean) {
        mIsDel = isDel
    }
}
