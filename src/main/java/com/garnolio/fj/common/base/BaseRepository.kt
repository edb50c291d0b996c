/*
 * Helpers for repositories. requestIO moves a call onto the IO dispatcher, and handleResult logs
 * failed HTTP responses. checkResponse turns a status code and a BaseResponse into data or an
 * ApiException.
 */
package com.garnolio.fj.common.base

import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.data.exception.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Repository 基类：请求在 IO 线程执行，结果统一校验
 */
open class BaseRepository {

    /**
     * 在 IO 线程执行请求
     */
    protected suspend fun <T> requestIO(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * 记录失败的 HTTP 响应，原样返回
     */
    protected fun <T> handleResult(response: Response<T>): Response<T> {
        if (!response.isSuccessful) {
            LogUtil.e("BaseRepository", "HTTP ${response.code()} ${response.raw().request().url()}")
        }
        return response
    }

    /**
     * [handleResult] 的扩展函数写法
     */
    @JvmName("handleResultExt")
    protected fun <T> Response<T>.handleResult(): Response<T> = handleResult(this)

    /**
     * HTTP 状态码不是 200、响应体为空或业务码不是 200 时抛出 [ApiException]，否则返回 data
     */
    protected fun <T> checkResponse(code: Int, message: String, body: BaseResponse<T>?): T {
        // Checks run in this order: HTTP status, body, business code. For example, HTTP 200 with
        // body code 401 and message m throws ApiException(401, m).
        if (code != 200) {
            throw ApiException(code, message.ifEmpty { "HTTP请求失败" })
        }
        if (body == null) {
            throw ApiException(code, "响应体为空")
        }
        if (body.code != 200) {
            throw ApiException(body.code, body.message)
        }
        // data is returned unchecked and may be null even when the business code is 200.
        @Suppress("UNCHECKED_CAST")
        return body.data as T
    }
}
