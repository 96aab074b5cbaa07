/*
 * Tilts only the card being swiped, around its bottom centre, by up to maxAngle degrees toward the
 * drag side; all other cards are set back to zero rotation.
 */
package com.elvobex.im.ui.widget.stacklayout.transformer

import android.view.View
import com.elvobex.im.ui.widget.stacklayout.StackLayout

/**
 * 旋转：被滑走的卡片以底边中点为轴向滑动方向倾斜
 * @param maxAngle 完全滑走时的角度
 */
class AngleTransformer @JvmOverloads constructor(
    private val maxAngle: Float = 15f
) : StackLayout.PageTransformer() {

    override fun transformPage(view: View, position: Float, isSwipeLeft: Boolean) {
        if (position < 0) {
            view.pivotX = view.width / 2f
            view.pivotY = view.height.toFloat()
            // Example: position −0.5 with 15 gives 7.5 degrees.
            val angle = maxAngle * (-position).coerceAtMost(1f)
            view.rotation = if (isSwipeLeft) -angle else angle
        } else {
            view.rotation = 0f
        }
    }
}
