/*
 * Wraps a ComponentActivity so that calling this function object returns that activity's default
 * ViewModel factory.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddProductionActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () ->
    ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory
}
