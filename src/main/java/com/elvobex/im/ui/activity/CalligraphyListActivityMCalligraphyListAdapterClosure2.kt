/*
 * Stateless singleton function; each invoke builds a fresh CalligraphyListAdapter, so repeated
 * calls never share one.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.CalligraphyListAdapter

internal object CalligraphyListActivityMCalligraphyListAdapterClosure2 : () -> CalligraphyListAdapter {
    override fun invoke(): CalligraphyListAdapter {
        return CalligraphyListAdapter()
    }
}
