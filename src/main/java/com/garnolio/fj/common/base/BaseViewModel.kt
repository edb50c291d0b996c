/*
 * Runs suspend requests in viewModelScope and turns their outcome into LiveData that screens
 * observe. An ApiException is stored whole in apiException, any other Exception becomes a message
 * in errorState, and cancellation is rethrown. launchRequest also moves loadingState to Loading
 * and then to Success or Error. launchRequestNoLoading leaves loadingState untouched. Both pass
 * the message to the optional onError only after the LiveData has been set.
 */
package com.garnolio.fj.common.base

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garnolio.fj.data.exception.ApiException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    // 加载状态
    val loadingState = MutableLiveData<LoadingState>()

    // 错误信息
    val errorState = MutableLiveData<String>()

    // API异常状态
    val apiException = MutableLiveData<ApiException>()

    /**
     * 执行网络请求的统一方法
     */
    protected fun launchRequest(
        request: suspend () -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                // LiveData.value must be set on the main thread; viewModelScope dispatches on
                // Main, so this holds unless request switches context before throwing back.
                loadingState.value = LoadingState.Loading
                request()
                // Reached only when request returns without throwing, so observers see Loading
                // followed by exactly one of Success or Error.
                loadingState.value = LoadingState.Success
            } catch (e: ApiException) {
                // Setting this notifies observers such as BaseFragment's before onError runs.
                // onError gets the message or, if it is null, the code as text; code 510 with a
                // null message gives "510".
                apiException.value = e  // 保存完整异常对象
                loadingState.value = LoadingState.Error

                // 可以添加额外的错误处理逻辑
                onError?.invoke(e.message ?: e.code.toString())
            } catch (e: CancellationException) {
                // A cancelled request, as when the view model is cleared, is no failure.
                throw e
            } catch (e: Exception) {
                Log.e("BaseViewModel", "launchRequest error", e)
                loadingState.value = LoadingState.Error
                // Fallback for exceptions without text, for example a bare NullPointerException
                // yields the prefix followed by "NullPointerException".
                val errorMessage = e.message ?: "未知错误: ${e.javaClass.simpleName}"
                errorState.value = errorMessage

                // 可以添加额外的错误处理逻辑
                onError?.invoke(errorMessage)
            }
        }
    }

    /**
     * 执行网络请求的统一方法（不显示加载状态）
     */
    protected fun launchRequestNoLoading(
        request: suspend () -> Unit,
        onError: ((String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                request()
            } catch (e: ApiException) {
                apiException.value = e  // 保存完整异常对象
                // Both message and msg are logged because the exception carries both fields and
                // either may be empty.
                Log.e("BaseViewModel", "API Error: code=${e.code}, message=${e.message}, msg=${e.msg}", e)
                // 可以添加额外的错误处理逻辑
                onError?.invoke(e.message ?: e.code.toString())
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so without this branch a cancelled
                // coroutine would fall into the generic catch and be reported through errorState.
                throw e
            } catch (e: Exception) {
                Log.e("BaseViewModel", "launchRequest error", e)
                val errorMessage = e.message ?: "未知错误: ${e.javaClass.simpleName}"
                errorState.value = errorMessage
                // 可以添加额外的错误处理逻辑
                onError?.invoke(errorMessage)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // 可以在这里做一些清理工作
    }
}
