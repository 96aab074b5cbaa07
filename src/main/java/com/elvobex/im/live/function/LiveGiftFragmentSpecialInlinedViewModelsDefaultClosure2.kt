/*
 * Supplies a ViewModelStore on demand: each invoke asks ownerProducer for a ViewModelStoreOwner
 * and returns that owner's store, so the owner is looked up at call time.
 */
package com.elvobex.im.live.function

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveGiftFragmentSpecialInlinedViewModelsDefaultClosure2 : Function0<ViewModelStore> {
  public final val ownerProducer: Function0<ViewModelStoreOwner>

  public constructor(ownerProducer: Function0<ViewModelStoreOwner>) {
    this.ownerProducer = ownerProducer
  }

  public override operator fun invoke(): ViewModelStore {
    val viewModelStore: ViewModelStore = (this.ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    return viewModelStore
  }
}
