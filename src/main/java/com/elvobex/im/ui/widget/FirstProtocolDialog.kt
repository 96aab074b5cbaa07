/*
 * Shows a non-cancelable agreement dialog whose text links open ProtocolActivity with a document
 * type. Agree dismisses the dialog and calls the registered listener, which must be set with
 * setonAgreeListener beforehand or the tap only closes the dialog. Disagree dismisses it and
 * finishes the host activity. buildContent assembles the message, and appendLink attaches one
 * click span per linked title.
 */
package com.elvobex.im.ui.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.elvobex.im.R
import com.elvobex.im.ui.activity.ProtocolActivity

/**
 * 第一次运行时的用户协议和隐私政策弹窗
 * 同意：关闭弹窗并回调 [onAgreeListener.agree]；不同意：关闭页面退出应用
 */
class FirstProtocolDialog {

    interface onAgreeListener {
        fun agree()
    }

    private var mListener: onAgreeListener? = null
    private var mDialog: AlertDialog? = null

    fun setonAgreeListener(listener: onAgreeListener) {
        mListener = listener
    }

    fun ShowFirstProtocolDialog(activity: Activity) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_protocol, null)
        val tvContent = view.findViewById<TextView>(R.id.tvProtocolContent)
        tvContent.text = buildContent(activity)
        // LinkMovementMethod routes taps to the ClickableSpans, and without it the links are not
        // clickable. The transparent highlight hides the press colour behind a tapped link.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT

        // Back presses and outside touches can't close the dialog, so one of the two buttons must
        // be used.
        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(false)
            .create()
        view.findViewById<View>(R.id.tvProtocolAgree).setOnClickListener {
            dialog.dismiss()
            mListener?.agree()
        }
        view.findViewById<View>(R.id.tvProtocolDisagree).setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The window background is cleared so only the inflated layout's own background shows
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog = dialog
    }

    /**
     * 协议说明文字，《用户协议》《隐私政策》可点击查看
     */
    private fun buildContent(activity: Activity): CharSequence {
        val appName = activity.getString(R.string.app_name)
        val builder = SpannableStringBuilder()
        builder.append("欢迎使用$appName！我们非常重视您的个人信息和隐私保护。在您使用${appName}服务之前，请您务必审慎阅读、充分理解")
        appendLink(builder, activity, "《用户协议》", 2)
        builder.append("和")
        appendLink(builder, activity, "《隐私政策》", 1)
        builder.append("各条款，包括但不限于：为了向您提供内容浏览、互动交流、直播、商城等服务，我们需要收集您的设备信息、操作日志等个人信息；" +
                "您可以在设置中查看、更正、删除您的个人信息。\n如您同意以上协议内容，请点击“同意”开始使用我们的服务。")
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, activity: Activity, text: String, type: Int) {
        // The start offset is read before appending so the span covers exactly the appended title
        // and none of the surrounding text.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 1 隐私政策，2 用户协议
                ProtocolActivity.actionStart(activity, type)
            }

            // Replaces the default link style with coloured text and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF7761")
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
