/*
 * Keeps at most one loading AlertDialog, held in a file-level variable shared by every activity
 * and fragment. The fragment versions forward to their host activity.
 */
package com.elvobex.im.ext

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 加载框
 */
private var loadingDialog: AlertDialog? = null

fun Activity.showLoadingDialog(message: String = "请求网络中...") {
    if (isFinishing) return
    // Any earlier dialog is closed first, so only the newest one is tracked.
    dismissLoadingDialog()
    val dialog = AlertDialog.Builder(this).setMessage(message).setCancelable(true).show()
    loadingDialog = dialog
    (this as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                if (loadingDialog === dialog) loadingDialog = null
                dialog.dismiss()
            }
        }
    })
}

fun Fragment.showLoadingDialog(message: String = "请求网络中...") {
    // Does nothing when the fragment has no activity.
    activity?.showLoadingDialog(message)
}

fun Activity.dismissLoadingDialog() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingDialog() {
    activity?.dismissLoadingDialog()
}
