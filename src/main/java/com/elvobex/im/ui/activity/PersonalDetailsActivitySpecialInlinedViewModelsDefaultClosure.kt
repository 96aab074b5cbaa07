/*
 * Function object that returns the wrapped activity's default ViewModelProvider.Factory, reading
 * the property again on each call rather than caching it.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
