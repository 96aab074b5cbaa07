/*
 * Returns the given activity's default ViewModelProvider.Factory when called, so view models are
 * created with the activity's standard factory.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ShopApplyAfterSaleActivitySpecialInlinedViewModelsDefaultClosure constructor(
    private val activity: ComponentActivity
) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
