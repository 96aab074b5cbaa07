/*
 * Shows the PK/link-mic list dialog for the given online info and connects its callbacks back to
 * the activity's view model and live-status fields. On each call, the dialog is removed if already
 * added, shown again, and given a listener. That listener fills the list, runs searches by text,
 * and starts PK requests.
 */
package com.elvobex.im.live

import com.elvobex.im.live.bean.LiveAnchorOnlineInfo
import com.elvobex.im.live.function.LiveLinkMicListDialogFragment

class LiveAnchorClientActivityCreateObserverClosure9x1(private val activity:LiveAnchorClientActivity): Function1<LiveAnchorOnlineInfo,Unit> {
    override fun invoke(info: LiveAnchorOnlineInfo) {
        // Removing the already-added instance first keeps show from trying to add the same
        // fragment twice.
        if (activity.pkOnlineFragment.isAdded) {
            activity.supportFragmentManager.beginTransaction()
                .remove(activity.pkOnlineFragment).commit()
        }
        activity.pkOnlineFragment.show(
            activity.supportFragmentManager,
            "LiveLinkMicListDialogFragment"
        )
        activity.pkOnlineFragment.setOnCreateLinstener(object : LiveLinkMicListDialogFragment.CreateLinstener {
            override fun doit() {
                activity.pkOnlineFragment.setList(info)
            }

            override fun onsearch(content: String) {
                activity.mViewModel.getAnthorPkList(content)
            }

            override fun onLinkMic(accept_live_id: String) {
                // An ongoing PK blocks new requests. Otherwise, the request time is stamped from
                // liveTime and the status moves to LIVE_STATUS_REQUEST_PK.
                if (activity.liveStatus == LiveStatus.LIVE_STATUS_PKING) {
                    return
                }
                activity.mViewModel.applyPk(activity.mLiveId, accept_live_id)
                activity.liveStatusTime =activity.liveTime
                activity.liveStatus = LiveStatus.LIVE_STATUS_REQUEST_PK
                activity.isAnchor = true
            }
        })
    }
}
