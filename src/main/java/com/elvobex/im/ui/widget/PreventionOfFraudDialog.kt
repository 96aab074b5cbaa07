/*
 * A title-less dialog, 80% of the screen width, that back presses and outside touches can't close.
 * Its one button records the current time through CacheUtils.saveZhaPianTime and then dismisses
 * the dialog.
 */
package com.elvobex.im.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.elvobex.im.R
import com.elvobex.im.utils.CacheUtils

/**
 * 防诈骗提醒弹窗（首页每天显示一次）
 * 点击“我知道了”后记录显示时间，当天不再提醒
 */
class PreventionOfFraudDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_prevention_of_fraud)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            // A transparent window background lets only the layout's own background show.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        findViewById<View>(R.id.tvFraudKnow).setOnClickListener {
            CacheUtils.saveZhaPianTime(System.currentTimeMillis())
            dismiss()
        }
    }
}
