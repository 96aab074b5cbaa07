/*
 * Sets each card's alpha by position: the departing card fades out, and the card beyond stackCount
 * fades in as it rises.
 */
package com.elvobex.im.ui.widget.stacklayout.transformer

import android.view.View
import com.elvobex.im.ui.widget.stacklayout.StackLayout

/**
 * 透明度：被滑走的卡片逐渐变透明；最下面多出的一层从透明逐渐显示
 * @param stackCount 可见的层数
 */
class AlphaTransformer @JvmOverloads constructor(
    private val stackCount: Int = 3
) : StackLayout.PageTransformer() {

    override fun transformPage(view: View, position: Float, isSwipeLeft: Boolean) {
        view.alpha = when {
            position < 0 -> (1f + position).coerceIn(0f, 1f)
            // Example with stackCount 3: position 3 gives 0, and 2.4 gives 0.6.
            position > stackCount - 1 -> (stackCount - position).coerceIn(0f, 1f)
            else -> 1f
        }
    }
}
