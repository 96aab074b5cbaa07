/*
 * Creates a fresh DynamicListAdapter on each call, taking no arguments.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.DynamicListAdapter

internal object TopicMainActivitySquareAdapterClosure2 : () -> DynamicListAdapter {
    override fun invoke(): DynamicListAdapter {
        return DynamicListAdapter()
    }


}
