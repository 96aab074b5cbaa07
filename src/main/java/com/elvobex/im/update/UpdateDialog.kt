/*
 * Builds and drives an update prompt dialog. builder() inflates the layout, caches its views and
 * creates the Dialog, so it must run before any setter, show() or cancel(): dialog is lateinit and
 * the view fields stay null until then. Setters return this for chaining. setPositiveButton swaps
 * the button area for the progress bar before forwarding the click, and setProgress(Long) then
 * reports progress until the bar reaches its maximum and the dialog closes itself. setFocus
 * decides whether the user may dismiss it.
 */
package com.elvobex.im.update

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvobex.im.R
import com.elvobex.im.ui.widget.NumberProgressBar

class UpdateDialog(private val context: Context) {

    /**
     * Assigned only inside builder(); reading it earlier throws.
     */
    lateinit var dialog: Dialog
        private set

    private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    private var mProgress: NumberProgressBar? = null
    private var btn_ok: Button? = null
    private var ivClose: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvVersion: TextView? = null
    private var ll_close: LinearLayout? = null

    fun builder(): UpdateDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.lib_update_app_dialog, null)

        // 控件获取
        mProgress = view.findViewById(R.id.npb)
        btn_ok = view.findViewById(R.id.btn_ok)
        ivClose = view.findViewById(R.id.iv_close)
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_update_info)
        tvVersion = view.findViewById(R.id.versionName)
        ll_close = view.findViewById(R.id.ll_close)

        // Outside-touch cancelling starts off; setFocus(false) can later turn it on.
        dialog = Dialog(context, R.style.AlertDialogStyle).apply {
            setContentView(view)
            setCanceledOnTouchOutside(false)
        }

        // 默认空监听，由外部通过 setPositiveButton 设置
        btn_ok?.setOnClickListener {
        }
        ivClose?.setOnClickListener {
            dialog.dismiss()
        }
        return this
    }

    fun setTitle(title: String) = apply {
        // An empty string falls back to built-in text; any other value is shown as given.
        if ("" == title) {
            tvTitle?.text = "标题"
        } else {
            tvTitle?.text = title
        }
    }

    fun setMsg(msg: String) = apply {
        if ("" == msg) {
            tvContent?.text = "修复已知问题"
        } else {
            tvContent?.text = msg
        }
    }

    fun setVersion(version: String?) = apply {
        tvVersion?.text = version
    }

    /**
     * Passes the value straight through, with no unit conversion or auto-dismiss, unlike the Long
     * overload.
     */
    fun setProgress(current: Int) {
        mProgress?.setProgress(current)
    }

    fun setFocus(focus: Boolean) = apply {
        if (focus) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            ll_close?.visibility = View.GONE
        } else {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            ll_close?.visibility = View.VISIBLE
        }
    }

    fun setProgress(current: Long) {
        if (mProgress == null) return
        // Integer division by 1024*1024 turns the count into whole mebi-units, e.g. 3,145,728
        // becomes 3, so the bar's max must use the same unit.
        val c = current.toInt() / (1024 * 1024)
        mProgress?.setProgress(c)
        // On reaching max, the dialog closes and mProgress is cleared, so later calls return at
        // the null check.
        if (mProgress?.progress!! >= mProgress?.max!!) {
            dialog.dismiss()
            mProgress = null
        }
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener) = apply {
        if ("" == text) {
            btn_ok!!.text = "确定"
        } else {
            btn_ok!!.text = text
        }
        // Replaces the empty listener set in builder(); the !! calls need builder() to have run.
        btn_ok!!.setOnClickListener {
            btn_ok!!.visibility = View.GONE
            ll_close!!.visibility = View.GONE
            mProgress?.visibility = View.VISIBLE
            listener.onClick(it)
        }
    }

    fun show() {
        dialog.show()
    }

    fun cancel() {
        dialog.dismiss()
    }

    fun setNegativeButton(listener: View.OnClickListener?) = apply {
        ivClose?.setOnClickListener {
            dialog.dismiss()
        }
    }
}
