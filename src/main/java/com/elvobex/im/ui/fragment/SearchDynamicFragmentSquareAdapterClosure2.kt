/*
 * Factory function object; each call returns a new DynamicListAdapter, never a shared instance.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.DynamicListAdapter

internal object SearchDynamicFragmentSquareAdapterClosure2 : (() -> DynamicListAdapter) {
    override fun invoke(): DynamicListAdapter{
        return DynamicListAdapter()
    }
}
