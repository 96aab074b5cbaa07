/*
 * Binds each ImageViewInfo into a grid cell, showing mUrl directly when mFileType is 1 and
 * otherwise a video frame read on a new thread and posted to the UI thread; call setType before
 * binding.
 */
package com.elvobex.im.ui.adapter

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvobex.im.R
import com.elvobex.im.data.ImageViewInfo
import unnamed.showNormalImage

/**
 * 九宫格图片布局
 */
class NineImageAdapter : BaseQuickAdapter<ImageViewInfo, BaseViewHolder>(R.layout.item_nine_image) {

    init {
        // Registers ivClose so taps on it reach the child-click listener.
        addChildClickViewIds(R.id.ivClose)
    }

    override fun convert(holder: BaseViewHolder, item: ImageViewInfo) {
        val ivImg = holder.getView<ImageView>(R.id.ivImg)
        // The default type 0 also takes the video branch.
        if (mFileType == 1) {
            ivImg.showNormalImage(item.mUrl)
        } else {
            getVideoThumbnail(item.mUrl, ivImg)
        }
    }

    private var mFileType = 0

    //1是图片，2是视频
    fun setType(type: Int) {
        mFileType = type
    }

    private fun getVideoThumbnail(videoPath: String, coverImage: ImageView) = Thread {
        val media = MediaMetadataRetriever()
        // The finally releases the retriever even when setDataSource throws; the thread then ends
        // and no cover is shown.
        val bitmap = try {
            media.setDataSource(videoPath)
            media.getFrameAtTime(1, 2)
        } finally {
            media.release()
        }
        ThreadUtils.runOnUiThread{
            coverImage.showNormalImage(bitmap)
        }
    }.start()
}
