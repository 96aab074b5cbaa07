/*
 * Supplies the given activity's ViewModelStore on demand, reading the property again on each
 * invocation.
 */
package com.elvobex.im.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore提供者
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
