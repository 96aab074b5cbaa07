/*
 * Turns a gift list response into the fragment's gift list. It writes the response's coin total to
 * the coin view, copies each entry into a new LiveGiftBean, passes the list to showGiftList and
 * hides the loading spinner.
 */
package com.elvobex.im.live.function

import android.view.View
import android.widget.ProgressBar
import com.elvobex.im.R
import com.elvobex.im.live.bean.GiftListResp
import com.elvobex.im.live.bean.LiveGiftBean
import com.elvobex.im.ui.widget.DrawableTextView

internal class LiveGiftFragmentCreateObserverClosure3x1(private val fragment: LiveGiftFragment) : Function1<GiftListResp, Unit> {
  override fun invoke(it: GiftListResp): Unit {
    fragment.view!!.findViewById<DrawableTextView>(R.id.coin).text = "${it.coin}"
    val liveGiftBeanArrayList = ArrayList<LiveGiftBean>()
    for (giftBean in it.data) {
      val liveGiftBean = LiveGiftBean()
      // Only these seven fields are copied, and the entry's uni_code becomes gift_uni_code.
      liveGiftBean.gift_uni_code=giftBean.uni_code
      liveGiftBean.name=giftBean.name
      liveGiftBean.icon_img=giftBean.icon_img
      liveGiftBean.effect_img=giftBean.effect_img
      liveGiftBean.style=giftBean.style
      liveGiftBean.ch_cat_id=giftBean.ch_cat_id
      liveGiftBean.coin=giftBean.coin
      liveGiftBeanArrayList.add(liveGiftBean)
    }
    fragment.showGiftList(liveGiftBeanArrayList)
    // The null check lets a layout without a loading view skip this step.
    if (fragment.view?.findViewById<View>(R.id.loading) != null) {
      fragment.view?.findViewById<ProgressBar>(R.id.loading)?.visibility = View.INVISIBLE
    }
  }
}
