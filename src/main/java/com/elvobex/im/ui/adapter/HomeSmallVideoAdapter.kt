/*
 * Binds short-video feed pages: each item fills the cover, author avatar, nickname, city, text and
 * like and reply counts, then sets the like, follow and live indicators from integer flags. Taps
 * on the eight views listed in init are registered as child clicks, so the hosting screen handles
 * them through the adapter's child click listener.
 */
package com.elvobex.im.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoListBean
import unnamed.showCircleImage
import unnamed.showNormalImage

class HomeSmallVideoAdapter :
    BaseQuickAdapter<ShortVideoListBean.Data, BaseViewHolder>(R.layout.video_home_content) {
    init {
        // Registering these ids is what lets the child click listener receive taps on them, and
        // any id left out here gets no callback.
        addChildClickViewIds(
            R.id.ivTopicBuy,
            R.id.sv_video_up,
            R.id.ivLike,
            R.id.ivAttention,
            R.id.ivPersonHead,
            R.id.ivMassage,
            R.id.ivShare,
            R.id.flLive
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoListBean.Data) {
        //图片
        val ivVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
        ivVideoCover.visibility = View.VISIBLE
        //判断宽高
        if (item.video_detail.extra_info.width > item.video_detail.extra_info.height) {
            // A landscape video such as 1920x1080 fits whole inside the view, while portrait or
            // square ones like 1080x1920 are cropped to fill it.
            ivVideoCover.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            ivVideoCover.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        ivVideoCover.showNormalImage(item.video_detail.cover_img)
        //头像
        val ivPersonHead = holder.getView<ImageView>(R.id.ivPersonHead)
        ivPersonHead.showCircleImage(item.avatar)
        //昵称
        holder.setText(R.id.tNickName, "@" + item.user_nickname)
        //地址
        holder.setText(R.id.tLocation, item.city_name)
        //介绍
        holder.setText(R.id.tContent, item.content)
        //点赞数量
        holder.setText(R.id.btnLikeNum, item.like_num.toString())
        //评论数量
        holder.setText(R.id.btnTopicNum, item.reply_num.toString())


        //点赞
        val ivLike = holder.getView<ImageView>(R.id.ivLike)
        // An is_like of 0 shows the not-liked icon, and any other value shows the liked one.
        if (item.is_like == 0) {
            ivLike.setImageResource(R.drawable.ic_short_video_dianzan_p)
        } else {
            ivLike.setImageResource(R.drawable.ic_short_video_yidianzan_p)
        }
        //关注
        val ivAttention = holder.getView<ImageView>(R.id.ivAttention)
        if (item.is_follow == 0) {
            ivAttention.visibility = View.VISIBLE
        } else {
            //是1隐藏
            ivAttention.visibility = View.GONE
        }

        //直播
        val flLive = holder.getView<FrameLayout>(R.id.flLive)
        val ivLiveStatus = holder.getView<ImageView>(R.id.ivLiveStatus)
        // The live frame and status icon appear only when is_live is exactly 1.
        if (item.is_live == 1) {
            flLive.visibility = View.VISIBLE
            ivLiveStatus.visibility = View.VISIBLE
            ivLiveStatus.showNormalImage(R.drawable.ic_live_status)
        } else {
            flLive.visibility = View.GONE
            ivLiveStatus.visibility = View.GONE
        }

    }
}
