/*
 * Exposes a ComponentActivity's ViewModelStore as a no-argument function object.
 */
package com.elvobex.im.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class RealNameAuthActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    /**
     * Looks up the store at each invocation, not at construction.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
