/*
 * Binds the comment rows on the product details page with the same layout rules as the full
 * comment list: avatar, name, time and comment text, then either up to four pictures in a
 * horizontal strip or one video cover. Unlike the list adapter, neither the pictures nor the video
 * react to taps. Touches on the picture strip are passed to the row itself instead. When
 * video_cover is empty, a frame is taken from the video on a background thread and posted to the
 * cover view.
 */
package com.elvobex.im.ui.adapter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ShopGoodsDetailsBean
import com.elvobex.im.ui.widget.ShowPlayDrawableImageview
import unnamed.init
import unnamed.showCircleImage
import unnamed.showNormalImage

/**
 *Describe: 商城-商品详情 列表
 */
class ShopDetailsCommentAdapter :
    BaseQuickAdapter<ShopGoodsDetailsBean.Reply, BaseViewHolder>(R.layout.item_shop_details_comment) {

    override fun convert(holder: BaseViewHolder, item: ShopGoodsDetailsBean.Reply) {
        holder.setText(R.id.tvName, item.nickname)
            .setText(R.id.tvTime, item.add_time)
            .setText(R.id.tvContent,item.comment)
        holder.getView<ImageView>(R.id.ivAvatar).showCircleImage(item.avatar)
        // -------------------- 评论的图片 --------------------
        val rvImg = holder.getView<RecyclerView>(R.id.rvImg)
        val shopDetailsCommentImgAdapter = ShopDetailsCommentImgAdapter()
        rvImg.init(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), shopDetailsCommentImgAdapter)
        // Passes strip touches to itemView so that touching the pictures acts like touching the
        // row; the row's own return value decides whether the strip consumes the event.
        rvImg.setOnTouchListener { _, event ->
            holder.itemView.onTouchEvent(event) //偷取rv触摸事件
        }

        // -------------------- 评论的视频 --------------------
        val ivVideo = holder.getView<ShowPlayDrawableImageview>(R.id.ivVideo)
        // Both views start hidden on every bind, so a recycled row whose pics are null or empty
        // shows neither.
        ivVideo.visibility = View.GONE
        rvImg.visibility = View.GONE
        item.pics?.let { pics ->
            if (pics.isNotEmpty()) {
                // Type 1 selects pictures; every other type treats pics[0] as a video.
                if (item.type == 1) {
                    ivVideo.visibility = View.GONE
                    rvImg.visibility = View.VISIBLE
                    val list = arrayListOf<String>()
                    // Keeps at most four pictures, so 5 pics become indices 0 to 3.
                    for (i in 0..3) {
                        if (i < pics.size) {
                            list.add(pics[i])
                        }
                    }
                    shopDetailsCommentImgAdapter.setList(list)
                } else {

                    ivVideo.visibility = View.VISIBLE
                    rvImg.visibility = View.GONE

                    // An empty cover string means there is no cover, which triggers the frame
                    // extraction below.
                    if (item.video_cover.isNotEmpty()) {
                        ivVideo.showNormalImage(item.video_cover)
                    } else {
                        // 如果没有视频封面就显示视频的第一帧画面
                        getVideoThumbnail(pics[0], ivVideo)
                    }
                }
            }
        }
    }

    /**
     * 获取视频的第一帧画面作为封面
     */
    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
        var bitmap: Bitmap? = null
        Thread(Runnable {
            val media = MediaMetadataRetriever()
            //实例化MediaMetadataRetriever对象
            try {
                // The empty header map makes the path be treated as a URI; on failure the thread
                // exits and posts nothing to the view.
                media.setDataSource(videoPath, LinkedHashMap())
            } catch (e: Exception) {
                return@Runnable
            }
            //根据视频文件的位置,设置datasuorce
            bitmap = media.getFrameAtTime(0, 2)
            //获取第一帧图像的bitmap对象
            ThreadUtils.runOnUiThread {
                // Posted to the UI thread because the view cannot be changed from the worker
                // thread.
                coverImage.showNormalImage(bitmap)
            }
        }).start()
        return bitmap
    }
}
