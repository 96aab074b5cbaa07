package com.elvobex.im.callback

import androidx.lifecycle.MutableLiveData

/**
 * 事件 LiveData：用于加载框的显示与隐藏
 */
class EventLiveData<T> : MutableLiveData<T>()
