/*
 * Turns a backpack gift listing into LiveGiftBean items for the fragment. It writes the listing's
 * coin total into the coin view, copies each entry into a new LiveGiftBean, passes the finished
 * list to showGiftList, and then hides the loading bar.
 */
package com.elvobex.im.live.function

import android.view.View
import android.widget.ProgressBar
import com.elvobex.im.R
import com.elvobex.im.data.BackpackGiftListBean
import com.elvobex.im.live.bean.LiveGiftBean
import com.elvobex.im.ui.widget.DrawableTextView

class LivePackageGiftFragmentCreateObserverClosure3x1(private val fragment: LivePackageGiftFragment) :Function1<BackpackGiftListBean,Unit>{
    override fun invoke(it: BackpackGiftListBean) {
        (fragment.view?.findViewById<View>(R.id.coin) as DrawableTextView).text = "${it.coin}"
        val list = mutableListOf<LiveGiftBean>()
        // With an empty data list the range 0..-1 is empty, so showGiftList receives an empty
        // list.
        for ( i in (0..it.data.size-1)){
            val liveGiftBean = LiveGiftBean()
            liveGiftBean.gift_uni_code = it.data[i].uni_code
            liveGiftBean.name = it.data[i].name
            liveGiftBean.icon_img = it.data[i].icon_img
            liveGiftBean.effect_img = it.data[i].effect_img
            liveGiftBean.style = it.data[i].style
            liveGiftBean.ch_cat_id = it.data[i].ch_cat_id
            // Here coin holds the entry's remaining_num, so it carries a remaining count rather
            // than a price.
            liveGiftBean.coin = it.data[i].remaining_num
            list.add(liveGiftBean)
        }
        fragment.showGiftList(list)
        // Hiding is skipped when the view or the loading bar is absent.
        if(fragment.view?.findViewById<View>(R.id.loading) !=null){
            (fragment.view?.findViewById<View>(R.id.loading) as ProgressBar).visibility = View.INVISIBLE
        }
    }
}
