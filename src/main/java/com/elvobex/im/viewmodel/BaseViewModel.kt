/*
 * Base ViewModel giving every subclass lazily created dialog show and dismiss events.
 */
package com.elvobex.im.viewmodel

import androidx.lifecycle.ViewModel
import com.elvobex.im.callback.EventLiveData

/**
 * 描述　: 带加载框状态事件的 ViewModel 基类
 */
open class BaseViewModel : ViewModel() {
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * Inner class, so each instance belongs to one BaseViewModel instance.
     */
    inner class UiLoadingChange {
        val showDialog by lazy { EventLiveData<String>() }
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
