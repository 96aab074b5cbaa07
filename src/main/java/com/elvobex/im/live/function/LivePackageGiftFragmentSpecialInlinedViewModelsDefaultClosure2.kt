/*
 * Resolves a ViewModelStore on demand: each call asks ownerProducer for its owner and returns that
 * owner's store, with nothing cached here.
 */
package com.elvobex.im.live.function

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LivePackageGiftFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val store: ViewModelStore = ownerProducer.invoke().getViewModelStore()
        return store
    }
}
