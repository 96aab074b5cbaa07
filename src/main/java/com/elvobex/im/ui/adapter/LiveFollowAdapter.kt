/*
 * Binds followed live-room entries into list rows that show title, host nickname, viewer count,
 * avatar, cover and a live-status badge, with load-more paging through LoadMoreModule. Each image
 * is chosen from the item fields alone, so a recycled row is redrawn from the current item on
 * every bind.
 */
package com.elvobex.im.ui.adapter

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.MyLiveFollowBean
import com.xuexiang.xui.widget.imageview.RadiusImageView

import unnamed.showNormalImage

class LiveFollowAdapter : BaseQuickAdapter<MyLiveFollowBean.Data, BaseViewHolder>(
    R.layout.item_live_follow
),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyLiveFollowBean.Data) {
        holder.setText(R.id.tvTitle,item.title)
            .setText(R.id.tvAuthor,item.user_nickname)
            .setText(R.id.tvPopulation,item.online_viewer.toString())
        val ivHeader=holder.getView<RadiusImageView>(R.id.ivHeader)
        // Glide shows the default avatar drawable while the avatar URL loads.
        Glide.with(context).load(item.avatar).placeholder(R.drawable.ic_default_avatar).into(ivHeader)
        val ivCover=holder.getView<ImageView>(R.id.ivCover)
        // An empty cover_img falls back to the avatar, so the cover slot still gets an image.
        if (item.cover_img.isNotEmpty()){
            ivCover.showNormalImage(item.cover_img)
        }else{
            ivCover.showNormalImage(item.avatar)
        }
        val ivStatus=holder.getView<ImageView>(R.id.ivStatus)
        // Status 0 or 1 shows the rest icon and 2 to 4 show the living icon; any other value
        // leaves ivStatus unchanged.
        when(item.online_status){
            0,1->{
                ivStatus.showNormalImage(ContextCompat.getDrawable(context,R.drawable.ic_live_rest))
            }
            2,3,4->{
                ivStatus.showNormalImage(ContextCompat.getDrawable(context,R.drawable.ic_living))
            }
        }
    }
}
