package com.elvobex.im.base

import android.app.Dialog
import android.content.Context

/**
 * 对话框基类
 */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
