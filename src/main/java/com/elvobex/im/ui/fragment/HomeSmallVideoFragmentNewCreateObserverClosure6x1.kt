/*
 * Applies a successful unlike to the comment at mCommentFirstPosition: the adapter's item has its
 * like flag cleared and its count replaced, then that row's icon and count views are updated to
 * match.
 */
package com.elvobex.im.ui.fragment

import android.widget.ImageView
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoCommentBean
import com.elvobex.im.data.ShortVideoLikeBean

class HomeSmallVideoFragmentNewCreateObserverClosure6x1(
    private val fragment: HomeSmallVideoFragmentNew
) : (ShortVideoLikeBean) -> Unit {

    override fun invoke(it: ShortVideoLikeBean) {
        val bean =
            fragment.mShortVideoCommentAdapter.getItem(fragment.mCommentFirstPosition) as ShortVideoCommentBean.Data
        bean.is_like = 0
        bean.like_num = it.like_num

        (fragment.mShortVideoCommentAdapter.getViewByPosition(
            fragment.mCommentFirstPosition,
            R.id.ivDianzan
        ) as? ImageView)?.setImageResource(R.drawable.ic_short_video_dianzan_p)
        (fragment.mShortVideoCommentAdapter.getViewByPosition(
            fragment.mCommentFirstPosition,
            R.id.tvDianzan
        ) as? TextView)?.text = it.like_num.toString()
    }
}
