/*
 * Returns the given activity's ViewModelStore when called, so view models obtained through it are
 * kept in that activity's store.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ShopApplyAfterSaleActivitySpecialInlinedViewModelsDefaultClosure2 constructor(
    private val activity: ComponentActivity
) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
