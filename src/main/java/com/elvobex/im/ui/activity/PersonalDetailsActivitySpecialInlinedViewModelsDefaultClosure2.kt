/*
 * Function object that returns the wrapped activity's ViewModelStore on each call; that store
 * holds the activity's retained view models.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PersonalDetailsActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
