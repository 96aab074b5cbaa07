/*
 * Runs a server call in viewModelScope and publishes the outcome into a LiveData as ResultState,
 * with an optional Loading first. parseState, for an activity or a fragment, passes one
 * ResultState to dispatch along with that page's showLoading and dismissLoading. The dialog shown
 * for Loading is then closed by the Success or Error that follows.
 */
package com.elvobex.im.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elvobex.im.base.BaseActivity
import com.elvobex.im.base.BaseFragment
import com.elvobex.im.net.ResultState
import com.elvobex.im.net.model.BaseResponse
import com.elvobex.im.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 请求接口，结果以 ResultState 放进 resultState：接口返回失败或网络异常为 Error
 */
inline fun <reified T> BaseViewModel.request(
    crossinline block: suspend () -> BaseResponse<T?>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    // Without isShowDialog no Loading is published, so a page using parseState never opens its
    // dialog and sees only the final state.
    if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
    resultState.value = try {
        val response = block()
        // 不带 data 的成功应答：结果可为空时交 null，否则以 Unit 交给成功回调
        @Suppress("UNCHECKED_CAST")
        if (response.isSuccess()) ResultState.Success((response.getResponseData() ?: Unit.takeUnless { null is T }) as T)
        else ResultState.Error(response.getResponseMsg())
    } catch (e: Exception) {
        // The exception text goes only to the log, and every thrown exception reaches the page as
        // the same fixed message.
        loge(e.toString())
        ResultState.Error("网络连接异常，请稍后重试")
    }
}

/** 处理请求结果：加载中显示加载框，成功或失败时关闭并回调 */
fun <T> BaseActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = resultState.dispatch(::showLoading, ::dismissLoading, onSuccess, onError, onLoading)

fun <T> BaseFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = resultState.dispatch(::showLoading, ::dismissLoading, onSuccess, onError, onLoading)

/**
 * With no else branch, the when covers only Loading, Success and Error. The dialog is closed
 * before onSuccess or onError runs, and a null onError just closes it.
 */
private fun <T> ResultState<T>.dispatch(
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)?,
    onLoading: (() -> Unit)?
) = when (this) {
    is ResultState.Loading -> { showLoading(loadingMessage); onLoading?.invoke() }
    is ResultState.Success -> { dismissLoading(); onSuccess(data) }
    is ResultState.Error -> { dismissLoading(); onError?.invoke(errorMsg) }
}
