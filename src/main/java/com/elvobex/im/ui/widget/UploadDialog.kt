/*
 * Wraps a lazily built upload dialog holding a progress bar and a percentage label. Every public
 * method passes its work to runOnMain, which runs it at once on the main thread or posts it there,
 * so callers on worker threads may use it. The dialog and its views are created on the first
 * successful show and reused afterwards. setProcess called before that finds no views and changes
 * nothing.
 */
package com.elvobex.im.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.elvobex.im.R

/**
 * 文件上传进度弹窗
 * 上传回调可能在子线程，所有操作都切到主线程执行
 */
class UploadDialog(private val context: Context) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null
    private var progressBar: ProgressBar? = null
    private var tvProgress: TextView? = null

    /**
     * 显示弹窗，进度从 0 开始
     * @param max 进度条的刻度数（进度按百分比换算到该刻度上）
     */
    fun show(max: Int) {
        runOnMain {
            // Showing a window for a finishing or destroyed activity fails, so the request is
            // dropped.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return@runOnMain
            }
            val d = dialog ?: createDialog().also { dialog = it }
            // A non-positive max falls back to 100.
            progressBar?.max = if (max > 0) max else 100
            progressBar?.progress = 0
            tvProgress?.text = "0%"
            if (!d.isShowing) d.show()
        }
    }

    /**
     * 设置上传进度（百分比 0~100）
     */
    fun setProcess(percent: Int) {
        runOnMain {
            val p = percent.coerceIn(0, 100)
            // For max 1000 and 37 percent the bar is set to 370; input above 100 or below 0 is
            // clamped first.
            progressBar?.let { it.progress = it.max * p / 100 }
            tvProgress?.text = "$p%"
        }
    }

    /**
     * 关闭弹窗
     */
    fun dissmis() {
        runOnMain {
            val d = dialog ?: return@runOnMain
            if (d.isShowing) {
                // A destroyed activity's dialog is left alone rather than dismissed.
                if (context is Activity && context.isDestroyed) return@runOnMain
                d.dismiss()
            }
        }
    }

    private fun createDialog(): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_upload, null)
        // These fields are filled only here, so setProcess has an effect only after show has run.
        progressBar = view.findViewById(R.id.pbUpload)
        tvProgress = view.findViewById(R.id.tvUploadProgress)
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(
                    (context.resources.displayMetrics.widthPixels * 0.7f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // Posted blocks run in posting order on the main thread.
            mainHandler.post { block() }
        }
    }
}
