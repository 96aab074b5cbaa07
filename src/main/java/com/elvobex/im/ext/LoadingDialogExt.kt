package com.elvobex.im.ext

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * 加载框
 */
private var loadingDialog: AlertDialog? = null

fun Activity.showLoadingDialog(message: String = "请求网络中...") {
    if (isFinishing) return
    dismissLoadingDialog()
    loadingDialog = AlertDialog.Builder(this).setMessage(message).setCancelable(true).show()
}

fun Fragment.showLoadingDialog(message: String = "请求网络中...") {
    activity?.showLoadingDialog(message)
}

fun Activity.dismissLoadingDialog() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingDialog() {
    activity?.dismissLoadingDialog()
}
