/*
 * A no-argument lambda that returns a new HomeSmallVideoAdapter each time it is invoked.
 */
package com.elvobex.im.ui.fragment

import com.elvobex.im.ui.adapter.HomeSmallVideoAdapter

internal object HomeSmallVideoFragmentNewMHomeSmallVideoAdapterClosure2 : () -> HomeSmallVideoAdapter {
    override fun invoke(): HomeSmallVideoAdapter {
        return HomeSmallVideoAdapter()
    }
}
