/*
 * Reads the activity's defaultViewModelProviderFactory only when invoked, not at construction,
 * deferring the lookup until a factory is needed.
 */
package com.elvobex.im.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure3(private val activity:ComponentActivity): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
