/*
 * Fills each cell of the nine-grid image view in a dynamic by loading that ImageViewInfo's url
 * into the cell's ImageView through showNormalImage.
 */
package com.elvobex.im.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.elvobex.im.data.ImageViewInfo
import com.elvobex.im.ui.widget.ninegridimageview.MyNineGridImageViewAdapter
import unnamed.showNormalImage

class DynamicNineGridAdapter : MyNineGridImageViewAdapter<ImageViewInfo>() {

    override fun onDisplayImage(context: Context, imageView: ImageView, info: ImageViewInfo) {
        showNormalImage(imageView, info.url)
    }
}
