/*
 * Creates a new LiveLinkMicListDialogFragment on every call, keeping no reference to earlier
 * instances.
 */
package com.elvobex.im.live

import com.elvobex.im.live.function.LiveLinkMicListDialogFragment

object LiveAnchorClientActivityPkOnlineFragmentClosure2: Function0<LiveLinkMicListDialogFragment> {
    override fun invoke(): LiveLinkMicListDialogFragment {
        return LiveLinkMicListDialogFragment()
    }

}
