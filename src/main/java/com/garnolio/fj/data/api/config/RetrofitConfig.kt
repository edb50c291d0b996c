/*
 * Builds one lazily created Retrofit client. Its single interceptor adds the saved token header
 * and replaces each response body with the result of DecryptUtils.getRealBody before Gson parses
 * it.
 */
package com.garnolio.fj.data.api.config

import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.DecryptUtils
import com.garnolio.fj.common.utils.EncryptionUtils
import com.garnolio.fj.common.utils.SpUtil
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Retrofit 配置：基地址取 R.string.url，每个请求带上已保存的 token，
 * 响应体统一经 DecryptUtils 还原为业务 JSON
 */
object RetrofitConfig {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = SpUtil.getString(App.instance, SpConstants.KEY_TOKEN) ?: ""
                // A missing token is sent as an empty header rather than omitted.
                val request = chain.request().newBuilder().header("token", token).build()
                val encryptResult = EncryptionUtils.newEncryptResult()
                val response = chain.proceed(request)
                // A response without a body passes through unchanged. Otherwise string() reads the
                // whole body once, after which the original can no longer be read.
                val body = response.body() ?: return@addInterceptor response
                val realBody = try {
                    DecryptUtils.getRealBody(body.string(), encryptResult, request.url().encodedPath())
                } catch (e: IllegalStateException) {
                    // 无法解析的响应体按网络错误交给调用方
                    throw IOException(e.message, e)
                }
                // The rebuilt body keeps the original content type, so Gson receives the converted
                // JSON under the same media type.
                response.newBuilder().body(ResponseBody.create(body.contentType(), realBody)).build()
            }
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(App.instance.getString(R.string.url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}
