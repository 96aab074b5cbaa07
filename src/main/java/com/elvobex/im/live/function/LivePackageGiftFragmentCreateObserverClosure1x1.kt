/*
 * Copies a loaded user record into the fragment: the level goes to setLevelData and the coin value
 * is written into the coin view.
 */
package com.elvobex.im.live.function

import android.view.View
import com.elvobex.im.R
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ui.widget.DrawableTextView

class LivePackageGiftFragmentCreateObserverClosure1x1(private val fragment: LivePackageGiftFragment) :Function1<UserDetailsBean,Unit>{
    override fun invoke(it: UserDetailsBean) {
        fragment.setLevelData(it.user_info.level)
        (fragment.view?.findViewById<View>(R.id.coin) as DrawableTextView).text = it.user_info.coin
    }
}
