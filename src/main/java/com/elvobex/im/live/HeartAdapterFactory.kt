/*
 * Stateless factory that builds a new LiveHeartGiftRvAdapter on every invocation.
 */
package com.elvobex.im.live

import com.elvobex.im.ui.adapter.LiveHeartGiftRvAdapter

object HeartAdapterFactory : () -> LiveHeartGiftRvAdapter {
    override fun invoke(): LiveHeartGiftRvAdapter {
        return LiveHeartGiftRvAdapter()
    }
}
