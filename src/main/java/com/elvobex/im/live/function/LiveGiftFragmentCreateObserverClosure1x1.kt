/*
 * Copies loaded user details onto the gift panel: the level goes to setLevelData and the coin
 * balance into the coin view.
 */
package com.elvobex.im.live.function

import com.elvobex.im.R
import com.elvobex.im.data.UserDetailsBean
import com.elvobex.im.ui.widget.DrawableTextView

internal class LiveGiftFragmentCreateObserverClosure1x1(private val fragment: LiveGiftFragment) : Function1<UserDetailsBean, Unit> {
  override fun invoke(it: UserDetailsBean): Unit {
    //修改等级
    fragment.setLevelData(it.user_info.level)
    //修改余额
    fragment.view!!.findViewById<DrawableTextView>(R.id.coin).text = it.user_info.coin
  }
}
