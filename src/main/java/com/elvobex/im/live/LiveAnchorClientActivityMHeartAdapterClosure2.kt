/*
 * Creates a new LiveHeartGiftRvAdapter on every call, so callers must keep the result to reuse it.
 */
package com.elvobex.im.live

import com.elvobex.im.ui.adapter.LiveHeartGiftRvAdapter

object LiveAnchorClientActivityMHeartAdapterClosure2: Function0<LiveHeartGiftRvAdapter> {
    override fun invoke(): LiveHeartGiftRvAdapter {
        return LiveHeartGiftRvAdapter()
    }

}
