/*
 * Binds each dynamic post to a recycled row: avatar, nickname, time, text, comment and like
 * counts, link card, topic, badges, and either a picture grid or a video cover. convert does all
 * the per-row work. It calls setLeftIcon for the like state and runs computeBoundsBackward before
 * opening the full-screen preview. It falls back to getVideoThumbnail when a video has no cover,
 * using the cover view's tag to tie a background frame grab to the row that started it.
 */
package com.elvobex.im.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.DynamicListBean
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.ui.widget.ShowPlayDrawableImageview
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.xuexiang.xui.widget.imageview.RadiusImageView
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder
import unnamed.showNormalImage

class DynamicListAdapter :
    BaseQuickAdapter<DynamicListBean.Data, BaseViewHolder>(R.layout.item_dynamic_details),
    LoadMoreModule {

    /**
     * Clicks on these child views go to the adapter's child-click listener, which the owner sets,
     * rather than being handled here.
     */
    init {
        addChildClickViewIds(
            R.id.ivCover,
            R.id.itemLikeTv,
            R.id.userAttentionLayout,
            R.id.avatarImg,
            R.id.linkLayout
        )
    }

    override fun convert(holder: BaseViewHolder, item: DynamicListBean.Data) {
        val user = item.user
        val myHeadImg = holder.getView<RadiusImageView>(R.id.avatarImg)
        Glide.with(context)
            .load(user.avatar)
            .placeholder(R.drawable.ic_default_avatar)
            .into(myHeadImg)
        holder.setText(R.id.itemNickNameTv, user.user_nickname)
            .setText(R.id.itemTimeTv, item.release_time)
            .setText(R.id.itemContentTv, item.content)
            .setText(R.id.tvComment, item.discuss_num.toString())
            .setText(R.id.itemLikeTv, item.like_num.toString())
        val itemLikeTv = holder.getView<TextView>(R.id.itemLikeTv)
        // Any non-zero is_like counts as liked, while the top, hot, topic-hot and live flags below
        // must equal exactly 1.
        if (item.`is_like` != 0) {
            setLeftIcon(itemLikeTv, R.drawable.ic_like_select)
        } else {
            setLeftIcon(itemLikeTv, R.drawable.ic_like)
        }
        //链接
        val textLinkTitle = holder.getView<TextView>(R.id.textLinkTitle)
        val ivPic = holder.getView<ImageView>(R.id.ivPic)
        val linkLayout = holder.getView<LinearLayout>(R.id.linkLayout)
        if (item.link_title.isEmpty()) {
            linkLayout.visibility = View.GONE
        } else {
            linkLayout.visibility = View.VISIBLE
            textLinkTitle.text = item.link_title
            showNormalImage(ivPic, item.pic_url)
        }
        //置顶
        holder.getView<TextView>(R.id.itemTopTv).visibility =
            if (item.`is_top` == 1) View.VISIBLE else View.GONE

        //热门标签
        holder.getView<ImageView>(R.id.itemHotIv).visibility =
            if (item.`is_hot` == 1) View.VISIBLE else View.GONE

        //话题热门标签
        holder.getView<ImageView>(R.id.itemHotIv2).visibility =
            if (item.`topic_is_hot` == 1) View.VISIBLE else View.GONE

        //话题
        val topicLayout = holder.getView<LinearLayout>(R.id.topicLayout)
        val textTopic = holder.getView<TextView>(R.id.textTopic)
        if (item.topic_title.isNullOrEmpty()) {
            topicLayout.visibility = View.GONE
        } else {
            topicLayout.visibility = View.VISIBLE
            textTopic.text = item.topic_title
        }
        //直播状态
        val itemLiveIv = holder.getView<ImageView>(R.id.itemLiveIv)
        if (item.`is_live` == 1) {
            itemLiveIv.visibility = View.VISIBLE
            showNormalImage(itemLiveIv, R.drawable.ic_live_status)
        } else {
            itemLiveIv.visibility = View.GONE
        }

        //动态图片
        val nineGridLayout = holder.getView<MyNineGridImageView<ImageViewInfo>>(R.id.nivPictures)
        val ivCover = holder.getView<ShowPlayDrawableImageview>(R.id.ivCover)
        // type 1 is a picture grid, 2 a single video cover and 3 text only; any other value leaves
        // both views as an earlier binding of this recycled row set them.
        if (item.type == 1) {
            nineGridLayout.visibility = View.VISIBLE
            ivCover.visibility = View.GONE
            //图片
            val imgList = item.image.split(",")
            val imageInfoList = ArrayList<ImageViewInfo>()
            if (imgList.isNotEmpty()) {
                for (img in imgList) {
                    imageInfoList.add(ImageViewInfo(img))
                }
            }
            nineGridLayout.adapter = DynamicNineGridAdapter()
            nineGridLayout.setImagesData(imageInfoList)
            // Bounds are filled in just before the preview starts so it can animate out of the
            // tapped cell; context must be an Activity or the cast fails.
            nineGridLayout.setItemImageClickListener { view, index, imageInfo ->
                computeBoundsBackward(nineGridLayout, imageInfo)
                val previewBuilder = PreviewBuilder.from(context as Activity)
                    .setImgs(imageInfo)
                    .setCurrentIndex(index)
                    .setType(PreviewBuilder.IndicatorType.Number)
                previewBuilder.start()
            }

        } else if (item.type == 2) {
            nineGridLayout.visibility = View.GONE
            ivCover.visibility = View.VISIBLE
            if (item.cover.isNotEmpty()) {
                // Clearing the tag makes any frame grab still running for an earlier video on this
                // recycled view drop its result instead of covering this image.
                ivCover.setTag(R.id.ivCover, null)
                showNormalImage(ivCover, item.cover)
            } else {
                getVideoThumbnail(item.image, ivCover)
            }
        } else if (item.type == 3) {
            nineGridLayout.visibility = View.GONE
            ivCover.visibility = View.GONE
        }

    }

    // Records each grid cell's on-screen bounds so the preview can animate from it
    private fun computeBoundsBackward(
        nglContent: MyNineGridImageView<ImageViewInfo>,
        list: List<ImageViewInfo>
    ) {
        // Child i is paired with list[i], so the list needs at least as many entries as the grid
        // has children; mUrl is copied from url for the preview.
        val childCount = nglContent.childCount
        for (i in 0 until childCount) {
            val itemView: ImageView = nglContent.getChildAt(i) as ImageView
            val bounds = Rect()
            itemView.getGlobalVisibleRect(bounds)
            list[i].mBounds = bounds
            list[i].mUrl = list[i].url
        }
    }

    /**
     * Grabs the sync frame nearest the start of the video on a new thread and posts it to the UI
     * thread.
     */
    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
        var bitmap: Bitmap? = null
        var retriever: MediaMetadataRetriever? = null

        // Tagging the view with this path before the thread starts lets the UI-thread callback
        // check that the view still belongs to this video.
        coverImage.setTag(R.id.ivCover, videoPath)
        Thread {
            run {
                try {
                    retriever = MediaMetadataRetriever()
                    // The map overload takes request headers, here none; any failure lands in the
                    // catch and leaves the cover as it was.
                    retriever!!.setDataSource(videoPath, LinkedHashMap())
                    bitmap = retriever!!.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    ThreadUtils.runOnUiThread {
                        if (coverImage.getTag(R.id.ivCover) == videoPath) {
                            showNormalImage(coverImage, bitmap)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Released in finally so the retriever is freed whether the grab succeeds or
                    // throws.
                    retriever?.release()
                }
            }
        }.start()
        return bitmap
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are taken from the drawable's
     * minimum size; the other three sides are cleared.
     */
    fun setLeftIcon(textView: TextView, icon: Int) {
        val drawable = ContextCompat.getDrawable(context, icon)
        drawable?.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        textView.setCompoundDrawables(drawable, null, null, null)
    }

}
