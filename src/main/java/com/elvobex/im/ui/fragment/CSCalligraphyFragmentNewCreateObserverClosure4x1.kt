/*
 * Handles a vote response according to its status. Status 0 offers a dialog that opens phone
 * binding, and status 1 adds the vote to the chosen row and closes the vote dialog. Any other
 * status does nothing. The fragment must set mCurPosition and mMyVoteNum before the vote request
 * is made.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.data.CSContentBean
import com.elvobex.im.data.PostVoteBean
import com.elvobex.im.ui.activity.BindingMobileActivity
import unnamed.showMessageDialog
import unnamed.toast

internal class CSCalligraphyFragmentNewCreateObserverClosure4x1(val fragment: CSCalligraphyFragmentNew) : Function1<PostVoteBean, Unit> {
    override fun invoke(it: PostVoteBean) {
        when (it.status) {
            0 -> {   //  需要绑定手机号
                fragment.showMessageDialog(message = it.msg, negativeButtonText = "取消",
                    positiveAction = {
                        BindingMobileActivity.actionStart(fragment.mActivity)
                    })
            }
            1 -> {
                toast(it.msg)
                val data = fragment.mCSContentAdapter.getItem(fragment.mCurPosition) as CSContentBean.Data
                // For example, vote_num 5 with mMyVoteNum 3 stores 8.
                data.vote_num = data.vote_num + fragment.mMyVoteNum
                // setData puts the changed item back so that only this row redraws.
                fragment.mCSContentAdapter.setData(fragment.mCurPosition, data)
                // mVoteDialog may be null, and then nothing is dismissed.
                fragment.mVoteDialog?.dismiss()
            }
        }
    }
}
