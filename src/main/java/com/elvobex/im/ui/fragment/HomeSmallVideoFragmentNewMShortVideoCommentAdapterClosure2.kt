/*
 * A no-argument lambda that returns a new ShortVideoCommentAdapter each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.ShortVideoCommentAdapter

internal object HomeSmallVideoFragmentNewMShortVideoCommentAdapterClosure2 : () -> ShortVideoCommentAdapter {
    override fun invoke(): ShortVideoCommentAdapter {
        return ShortVideoCommentAdapter()
    }
}
