/*
 * Factory that returns a new DynamicListAdapter instance on every call.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.DynamicListAdapter

internal object SquareFragmentSquareAdapterClosure2 : () -> DynamicListAdapter {
    override fun invoke(): DynamicListAdapter {
        return DynamicListAdapter()
    }

}
