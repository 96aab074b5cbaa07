/*
 * Reacts to a vote result: status 0 shows a dialog whose confirm button opens
 * BindingMobileActivity, and status 1 updates the vote count of the current item.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.PostVoteBean
import com.elvobex.im.ui.activity.BindingMobileActivity
import unnamed.showMessageDialog
import unnamed.toast

/** 书法 */
internal class CSCalligraphyFragmentCreateObserverClosure4x1(private val fragment: CSCalligraphyFragment) : (PostVoteBean) -> Unit {

    override fun invoke(it: PostVoteBean) {
        // Any status other than 0 or 1 does nothing.
        when (it.status) {
            0 -> {
                //投票失败
                fragment.showMessageDialog(
                    message = it.msg,
                    negativeButtonText = "取消",
                    positiveAction = { BindingMobileActivity.actionStart(fragment.mActivity) }
                )
            }
            1 -> {
                //投票成功
                it.msg.toast()
                // The cast throws if the item at mCurPosition is not a CSContentBean.Data.
                var data: CSContentBean.Data =
                    fragment.mCSContentAdapter.getItem(fragment.mCurPosition) as CSContentBean.Data
                // The count is updated here without reloading the list, so 10 votes plus an
                // mMyVoteNum of 3 shows 13.
                data.vote_num += fragment.mMyVoteNum
                fragment.mCSContentAdapter.setData(fragment.mCurPosition, data)
                // When mVoteDialog is null, no dismiss is made.
                fragment.mVoteDialog?.dismiss()
            }
        }
    }
}
