/*
 * Shows each received message string as a toast.
 */
package com.elvobex.im.live.function

import unnamed.toast

internal object LiveGiftFragmentCreateObserverClosure2x2 : Function1<String, Unit> {
  override fun invoke(it: String): Unit {
    toast(it)
  }
}
