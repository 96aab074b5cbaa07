/*
 * Function object that builds a new AdmireAmountAdapter on every call and holds no state.
 */
package com.elvobex.im.ui.activity

import com.elvobex.im.ui.adapter.AdmireAmountAdapter

internal object PersonalDetailsActivityMAdmireAmountAdapterClosure2 : () -> AdmireAmountAdapter {
    override fun invoke(): AdmireAmountAdapter {
        return AdmireAmountAdapter()
    }
}
