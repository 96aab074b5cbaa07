/*
 * Writes the cart item count into the tvCartNum view, looking the view up with findViewById on
 * every call.
 */
package com.elvobex.im.ui.activity

import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.data.ShopCartNumBean

class ShopDetailsActivityCreateObserverClosure6x1(private val activity: ShopDetailsActivity): (ShopCartNumBean) -> Unit {
    override fun invoke(it: ShopCartNumBean) {
        activity.findViewById<TextView>(R.id.tvCartNum).text = it.count.toString()
    }
}
