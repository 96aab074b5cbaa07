/*
 * Applies a successful unlike to the video at mPosition: the entry's like flag is cleared and its
 * count replaced, then the views at that position get the unliked icon and the new count.
 */
package com.elvobex.im.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoLikeBean
import com.elvobex.im.data.ShortVideoListBean

class HomeSmallVideoFragmentNewCreateObserverClosure4x1(
    private val fragment: HomeSmallVideoFragmentNew
) : (ShortVideoLikeBean) -> Unit {

    override fun invoke(it: ShortVideoLikeBean) {
        val bean = fragment.mShortVideoListBeans[fragment.mPosition] as ShortVideoListBean.Data
        bean.is_like = 0
        // The count comes from the response, not from a local decrement.
        bean.like_num = it.like_num

        (fragment.mHomeSmallVideoAdapter.getViewByPosition(
            fragment.mPosition,
            2131364186
        ) as? ImageView)?.setImageResource(R.drawable.ic_short_video_dianzan_p)
        (fragment.mHomeSmallVideoAdapter.getViewByPosition(
            fragment.mPosition,
            2131364185
        ) as? TextView)?.text = it.like_num.toString()
    }
}
