/*
 * For any value it receives, it re-requests user details for the cached user's id so the balance
 * refreshes. When a gift is selected, it then resets issendgift and, for a style 1 gift, calls
 * showLianBtn.
 */
package com.elvobex.im.live.function

import com.elvobex.im.utils.CacheUtils

internal class LiveGiftFragmentCreateObserverClosure2x1(private val fragment: LiveGiftFragment) : Function1<Any, Unit> {
  override fun invoke(it: Any): Unit {
    //刷新余额
    fragment.mViewModel.getUserDetails((CacheUtils.getUserInfo()!!).user_id)
    if (fragment.mLiveGiftBean == null) return

    try {
      val id = Integer.parseInt(fragment.mCount!!)
      val coins = fragment.mLiveGiftBean!!.coin
    } catch (e: Exception) {
    }
    fragment.issendgift = false
    if (fragment.mLiveGiftBean != null && fragment.mLiveGiftBean!!.style == 1) {
      fragment.showLianBtn()
    }
  }
}
