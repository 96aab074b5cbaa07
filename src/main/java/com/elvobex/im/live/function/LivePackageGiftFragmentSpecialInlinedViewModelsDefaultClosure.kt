/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.elvobex.im.live.function

import androidx.fragment.app.Fragment

class LivePackageGiftFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment>{

    override fun invoke() = fragment
}
