/*
 * Singleton function object that builds a new HomeSmallVideoAdapter each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.HomeSmallVideoAdapter

/**
 * Provider function for creating HomeSmallVideoAdapter.
 */
internal object HomeSmallVideoFragmentMHomeSmallVideoAdapterClosure2 : () -> HomeSmallVideoAdapter {
    override fun invoke() = HomeSmallVideoAdapter()
}
