/*
 * Shows a 3-2-1 countdown over a live-room layout. A TextView is inflated and added, then a scale
 * animation shrinks it from triple size to normal on each pass, lowering the shown number when the
 * pass repeats. After the last pass the view is removed, the shared state is reset for the next
 * run, and the callback from setOnAnimaEndListener is called, so it must be set before the
 * countdown ends or the lateinit access throws.
 */
package com.elvobex.im.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import com.elvobex.im.R

object LiveAnimationUtils {

    lateinit var listener: () -> Unit

    var mCountDownText: TextView? = null

    var mCountDownCount = 3

    fun startCreatLiveRoomAnimation(mContext: Context, layout: ViewGroup?) {

        mCountDownText =
            LayoutInflater.from(mContext).inflate(R.layout.view_count_down, layout, false)
                    as TextView

        layout?.addView(mCountDownText)

        mCountDownText!!.text = mCountDownCount.toString()
        val scaleAnim = ScaleAnimation(
            3f, 1f, 3f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnim.duration = 1000
        scaleAnim.interpolator = AccelerateDecelerateInterpolator()
        // Two repeats give three one-second passes in all, showing 3, 2 and 1.
        scaleAnim.repeatCount = 2
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                (mCountDownText!!.parent as ViewGroup).removeView(mCountDownText)
                mCountDownText = null
                // Resets the count so the next countdown starts again from 3.
                mCountDownCount = 3
                listener()
            }

            override fun onAnimationRepeat(animation: Animation) {
                mCountDownCount--
                mCountDownText!!.text = mCountDownCount.toString()
            }
        })
        mCountDownText!!.startAnimation(scaleAnim)
    }

    fun setOnAnimaEndListener(listener: () -> Unit) {
        this.listener = listener
    }
}
