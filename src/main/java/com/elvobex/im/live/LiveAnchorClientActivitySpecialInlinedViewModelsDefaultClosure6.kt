/*
 * Fetches the wrapped activity's viewModelStore at call time, so view models kept there share that
 * activity's scope.
 */
package com.elvobex.im.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveAnchorClientActivitySpecialInlinedViewModelsDefaultClosure6(private val activity:ComponentActivity): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
