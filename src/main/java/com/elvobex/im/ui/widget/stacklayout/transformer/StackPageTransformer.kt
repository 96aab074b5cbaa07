package com.elvobex.im.ui.widget.stacklayout.transformer

import android.view.View
import com.elvobex.im.ui.widget.stacklayout.StackLayout

/**
 * 层叠效果：下面的卡片依次缩小并向下错开，露出底边
 * @param scaleStep 每往下一层缩小的比例
 * @param offsetDp 每往下一层向下错开的距离（dp）
 * @param stackCount 可见的层数，更下面的卡片藏在最后一层后面
 */
class StackPageTransformer @JvmOverloads constructor(
    private val scaleStep: Float = 0.06f,
    private val offsetDp: Float = 12f,
    private val stackCount: Int = 3
) : StackLayout.PageTransformer() {

    override fun transformPage(view: View, position: Float, isSwipeLeft: Boolean) {
        // 正在被滑走的卡片保持原大小
        val p = position.coerceIn(0f, (stackCount - 1).toFloat())
        // Positions past stackCount - 1 stay at the last layer, so deeper cards sit hidden behind
        // it. With the defaults, position 2 gives scale 0.88 and a 24dp drop.
        val scale = 1f - scaleStep * p
        view.scaleX = scale
        view.scaleY = scale
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        view.translationY = offsetDp * view.resources.displayMetrics.density * p
    }
}
