/*
 * On a follow result, passes the row's follow view and new follow_status to showFeatureMenu, doing
 * nothing when the view at mPosition + 1 is absent.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.R
import com.elvobex.im.data.FollowResultBean

//关注成功
internal class SquareFragmentCreateObserverClosure3x1(private val fragment: SquareFragment) : (FollowResultBean) -> Unit {
    override fun invoke(it: FollowResultBean) {

        val followV = fragment.squareAdapter.getViewByPosition(
            fragment.mPosition + 1,
            R.id.ivFollow
        ) ?: return

        fragment.showFeatureMenu(followV, it.follow_status)
    }

}
