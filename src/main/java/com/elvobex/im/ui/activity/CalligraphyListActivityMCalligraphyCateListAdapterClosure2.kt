/*
 * Singleton zero-argument function object whose every invocation constructs a new
 * CalligraphyCateListAdapter.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.CalligraphyCateListAdapter

internal object CalligraphyListActivityMCalligraphyCateListAdapterClosure2 : () -> CalligraphyCateListAdapter {
    override fun invoke(): CalligraphyCateListAdapter {
        return CalligraphyCateListAdapter()
    }
}
