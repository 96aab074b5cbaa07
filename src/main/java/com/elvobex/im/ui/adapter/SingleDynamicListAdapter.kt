/*
 * Binds each dynamic-feed entry to a list row, with load-more support. The row shows time, text,
 * view, comment and like counts, an optional link block and an optional topic label. It then picks
 * a media area by item type: a nine-grid of images, a single cover, or no media. When a video has
 * no cover, a first frame is read on a worker thread. A view tag on the cover ties that result to
 * the row it was started for, so a recycled row does not show another item's frame.
 */
package com.elvobex.im.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.data.SingleDynamicListBean
import com.elvobex.im.ui.widget.ShowPlayDrawableImageview
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageView
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder

import unnamed.showNormalImage

class SingleDynamicListAdapter :
    BaseQuickAdapter<SingleDynamicListBean.Data, BaseViewHolder>(R.layout.item_single_dynamic_list),
    LoadMoreModule {
    init {
        // Registering these ids routes taps on the cover, the like count and the link block to the
        // adapter's child-click listener rather than the row's own click.
        addChildClickViewIds(R.id.ivCoverImage, R.id.tvMore, R.id.llLinkContent)
    }

    override fun convert(holder: BaseViewHolder, item: SingleDynamicListBean.Data) {
        holder.setText(R.id.tvTime, item.release_time)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvBrowse, item.look_num.toString())
            .setText(R.id.tvComment, item.discuss_num.toString())
            .setText(R.id.tvMore, item.like_num.toString())

        val tvMore = holder.getView<TextView>(R.id.tvMore)
        // Any non-zero is_like counts as liked, while the hot badge below needs topic_is_hot to be
        // exactly 1.
        if (item.is_like != 0) {
            setLeftIcon(tvMore, R.drawable.ic_like_select)
        } else {
            setLeftIcon(tvMore, R.drawable.ic_like)
        }

        val llLinkContent = holder.getView<LinearLayout>(R.id.llLinkContent)
        val ivImage = holder.getView<ImageView>(R.id.ivLinkImage)
        val tvLinkTitle = holder.getView<TextView>(R.id.tvLinkTitle)
        if (item.link_title.isEmpty()) {
            llLinkContent.visibility = View.GONE
        } else {
            llLinkContent.visibility = View.VISIBLE
            tvLinkTitle.text = item.link_title
            ivImage.showNormalImage(item.pic_url)
        }

        val ivHot = holder.getView<ImageView>(R.id.ivHot)
        if (item.topic_is_hot == 1) {
            ivHot.visibility = View.VISIBLE
        } else {
            ivHot.visibility = View.GONE
        }

        val llTopicContent = holder.getView<LinearLayout>(R.id.llTopicContent)
        val tvTopicTitle = holder.getView<TextView>(R.id.tvTopicTitle)
        if (item.topic_title.isNullOrEmpty()) {
            llTopicContent.visibility = View.GONE
        } else {
            llTopicContent.visibility = View.VISIBLE
            tvTopicTitle.text = item.topic_title
        }

        val groupImageView = holder.getView<MyNineGridImageView<ImageViewInfo>>(R.id.nivPictures)
        val ivCoverImage = holder.getView<ShowPlayDrawableImageview>(R.id.ivCoverImage)
        // Clearing the tag on every bind means a thumbnail still loading for this recycled row
        // fails its tag check and is dropped.
        ivCoverImage.setTag(R.id.ivCoverImage, null)
        if (item.type == 1) {
            groupImageView.visibility = View.VISIBLE
            ivCoverImage.visibility = View.GONE
            groupImageView.setAdapter(DynamicNineGridAdapter())
            // For example, "a.jpg,b.jpg" gives two entries; an empty string still splits into one
            // empty entry.
            val list = item.image.split(",").toList()
            val imageInfo = arrayListOf<ImageViewInfo>()
            if (list.isNotEmpty()) {
                for (i in list) {
                    imageInfo.add(ImageViewInfo(i))
                }
            }
            groupImageView.setImagesData(imageInfo)
            //点击事件监听
            groupImageView.setItemImageClickListener { view, position, images ->
                computeBoundsBackward(groupImageView, images)
                PreviewBuilder.from(context as Activity?)
                    .setImgs(images)
                    .setCurrentIndex(position)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start() //启动
            }
        } else if (item.type == 2) {
            groupImageView.visibility = View.GONE
            ivCoverImage.visibility = View.VISIBLE
            if (item.cover.isNotEmpty()) {
                ivCoverImage.showNormalImage(item.cover)
            } else {
                getVideoThumbnail(item.image, ivCoverImage)
            }
        } else if (item.type == 3) {
            // Types other than 1, 2 and 3 change neither media view, so those views keep their
            // state from the row's previous binding.
            groupImageView.visibility = View.GONE
            ivCoverImage.visibility = View.GONE
        }
    }

    /**
     * Copies each grid child's visible on-screen rectangle into the list entry at the same index.
     * This expects the list to have at least as many entries as the grid has child views.
     */
    private fun computeBoundsBackward(
        nglContent: MyNineGridImageView<ImageViewInfo>,
        list: MutableList<ImageViewInfo>
    ) {
        val childCount: Int = nglContent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val itemView: View = nglContent.getChildAt(i)
                val bounds = Rect()
                (itemView as ImageView).getGlobalVisibleRect(bounds)
                list[i].mBounds = bounds
                list[i].mUrl = list[i].url
            }
        }
    }

    @SuppressLint("NewApi")
    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView): Bitmap? {
        var bitmap: Bitmap? = null
        // The path set here is compared on the UI thread, so the frame is applied only if the row
        // still expects this video.
        coverImage.setTag(R.id.ivCoverImage, videoPath)
        val thread = Thread {
            val retriever = MediaMetadataRetriever()
            try {
                // The empty map passes no request headers when the path is a URL.
                retriever.setDataSource(videoPath, LinkedHashMap())
                // OPTION_CLOSEST_SYNC at time 0 takes the sync frame nearest the start of the
                // video.
                bitmap = retriever.getFrameAtTime(
                    0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
            } catch (e: Exception) {
                // On a read failure nothing is posted, so the cover keeps whatever it showed
                // before.
                return@Thread
            } finally {
                retriever.release()
            }

            ThreadUtils.runOnUiThread {
                if (coverImage.getTag(R.id.ivCoverImage) == videoPath) {
                    coverImage.showNormalImage(bitmap)
                }
            }
        }
        thread.start()
        return bitmap
    }

    fun setLeftIcon(textView: TextView, icon: Int) {
        val drawable: Drawable? = ContextCompat.getDrawable(context, icon)
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height. A null drawable clears the left icon.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
