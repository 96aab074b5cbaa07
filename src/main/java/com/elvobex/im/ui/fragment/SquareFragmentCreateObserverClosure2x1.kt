/*
 * Applies a like or unlike result to the item at fragment.mPosition, updating the bean and, when
 * its row is bound, the count text and icon.
 */
package com.elvobex.im.ui.fragment

import android.widget.TextView

import com.elvobex.im.R
import com.elvobex.im.data.DynamicListBean

//点赞
internal class SquareFragmentCreateObserverClosure2x1(private val fragment: SquareFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Adapter positions run one ahead of mDatas indices; null when the row is not bound, so
        // only the data changes.
        val tvPraisedChange = fragment.squareAdapter.getViewByPosition(
            fragment.mPosition + 1,
            R.id.itemLikeTv
        ) as? TextView

        val bean: DynamicListBean.Data = fragment.mDatas[fragment.mPosition]

        bean.is_like = fragment.mLikeState
        // State 0 means unliked: a like_num of 5 becomes 4.
        if (fragment.mLikeState == 0) {
            bean.like_num -= 1
            tvPraisedChange?.text = "${bean.like_num}"
            if (tvPraisedChange != null) fragment.squareAdapter.setLeftIcon(
                tvPraisedChange,
                R.drawable.ic_like
            )
        } else {
            bean.like_num += 1
            tvPraisedChange?.text = "${bean.like_num}"
            if (tvPraisedChange != null) fragment.squareAdapter.setLeftIcon(
                tvPraisedChange,
                R.drawable.ic_like_select
            )
        }
        fragment.mDatas[fragment.mPosition] = bean
    }

}
