/*
 * Applies a like result to the list item at the fragment's mPosition by setting _like to 1 and
 * copying the returned like_num. It then updates that row's like icon and count text through the
 * adapter.
 */
package com.elvobex.im.ui.fragment

import android.widget.ImageView
import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.data.ShortVideoLikeBean

class HomeSmallVideoFragmentCreateObserverClosure3x1(private val fragment: HomeSmallVideoFragment) : (ShortVideoLikeBean) -> Unit {
    override fun invoke(it: ShortVideoLikeBean) {
        (fragment.mShortVideoListBeans[fragment.mPosition] ).apply {
            // mPosition must be a valid index into mShortVideoListBeans, or the lookup above
            // throws before anything changes.
            this._like = 1
            this.like_num = it.like_num
            // The as? casts make each view update a no-op when the lookup does not return the
            // expected view type.
            val likeIv =  fragment.mHomeSmallVideoAdapter.getViewByPosition(fragment.mPosition, R.id.ivLike)
            (likeIv as? ImageView)?.setImageResource(R.drawable.ic_short_video_yidianzan_p)
            val likeTv = fragment.mHomeSmallVideoAdapter.getViewByPosition(fragment.mPosition, R.id.btnLikeNum)
            (likeTv as? TextView)?.text = "${it.like_num}"
        }
    }
}
