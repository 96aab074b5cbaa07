/*
 * Singleton function object whose every invoke returns a new ShortVideoCommentAdapter, keeping no
 * state between calls.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.ShortVideoCommentAdapter

/**
 * Provider function for creating ShortVideoCommentAdapter.
 */
internal object HomeSmallVideoFragmentMShortVideoCommentAdapterClosure2 : () -> ShortVideoCommentAdapter {
    override fun invoke() = ShortVideoCommentAdapter()
}
