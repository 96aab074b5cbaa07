/*
 * Shows the error string in a dialog whose confirm action closes the player activity through
 * FinishActivityAction.
 */
package com.elvobex.im.live

import unnamed.showMessageDialog

/**
 * 错误消息处理器，确认后关闭页面
 */
class ErrorMessageHandler(private val activity: LivePlayerClientActivity): (String) -> Unit {
    override fun invoke(errorMessage: String) {
        activity.showMessageDialog("提示", errorMessage, "确定", "", FinishActivityAction(activity))
    }
}
