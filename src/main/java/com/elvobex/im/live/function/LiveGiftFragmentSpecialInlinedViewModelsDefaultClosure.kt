/*
 * Wraps a Fragment in a Function0 that returns that same fragment each time it is invoked.
 */
package com.elvobex.im.live.function

import androidx.fragment.app.Fragment

class LiveGiftFragmentSpecialInlinedViewModelsDefaultClosure : Function0<Fragment> {
  public final val fragment: Fragment

  public constructor(fragment: Fragment) {
    this.fragment = fragment
  }

  public override operator fun invoke(): Fragment {
    return this.fragment
  }
}
