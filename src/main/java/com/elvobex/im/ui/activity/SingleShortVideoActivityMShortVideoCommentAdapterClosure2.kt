/*
 * Factory that returns a new ShortVideoCommentAdapter on every call, with no arguments or extra
 * setup.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.ShortVideoCommentAdapter

internal object SingleShortVideoActivityMShortVideoCommentAdapterClosure2 : () -> ShortVideoCommentAdapter {
    override fun invoke(): ShortVideoCommentAdapter {
        return ShortVideoCommentAdapter()
    }

}
