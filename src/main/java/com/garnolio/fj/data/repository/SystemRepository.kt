/*
 * Wraps the system endpoints of SystemApiService in suspend calls. Each method runs its request
 * through requestIO and handleResult, reads the response body, and hands the HTTP code, message
 * and body to BaseRepository.checkResponse to produce its return value. loadAllConfiguration also
 * writes system info and ad data into AppDataManager before that check. queryVestJump does its own
 * checks instead and throws ApiException when any of them fails.
 */
package com.garnolio.fj.data.repository

import com.garnolio.fj.App
import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.api.CloseVersionUpdateRequest
import com.garnolio.fj.data.api.SystemApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.exception.ApiException
import com.garnolio.fj.data.model.remote.SystemUpdataData
import com.garnolio.fj.data.model.remote.VersionUpdateRequest
import com.garnolio.fj.data.model.remote.system.AllConfigData
import com.garnolio.fj.data.model.remote.system.CloseAppRequest
import com.garnolio.fj.data.model.remote.system.UploadUserErrorLogsRequest
import com.garnolio.fj.data.model.remote.system.VestJumpData

/**
 * 系统相关数据仓库
 */
class SystemRepository : BaseRepository() {

    /**
     * Built on first use, then shared by every method of this repository instance.
     */
    private val systemApiService: SystemApiService by lazy {
        RetrofitConfig.createService(SystemApiService::class.java)
    }

    suspend fun loadAllConfiguration(): AllConfigData? {
        val response = requestIO { systemApiService.getAllConfiguration() }.handleResult()
        val result = response.body()
        // Runs before checkResponse, so sys and advertisement are stored whenever the body carries
        // data, whatever checkResponse then decides; a null part leaves the stored value
        // untouched.
        result?.data?.let {
            if (it.sys != null) {
                AppDataManager.setSystemInfoData(it.sys)
            }
            if (it.advertisement != null) {

                AppDataManager.setAdData(it.advertisement)
            }
        }
        return checkResponse(response.code(), response.message(), result)
    }

    /**
     * 告知服务器app被开启
     */
    suspend fun openApp(): String? {
        val response = requestIO { systemApiService.openApp() }.handleResult()
        val result = response.body()
        return checkResponse(response.code(), response.message(), result)
    }

    /**
     * 告知服务器app被关闭
     */
    suspend fun closeApp(): String? {
        // recordsId is read from App.instance when the request is built, not when the repository
        // is created.
        val response = requestIO {
            systemApiService.closeApp(
                CloseAppRequest(App.instance.recordsId)
            )
        }.handleResult()
        val result = response.body()
        return checkResponse(response.code(), response.message(), result)
    }
    suspend fun uploadUserErrorLogs(logContent: String,versionCode: String,logLevel: String): String? {
        val response = requestIO { systemApiService.uploadUserErrorLogs(UploadUserErrorLogsRequest(logContent,versionCode,logLevel)) }.handleResult()
        val result = response.body()
        return checkResponse(response.code(), response.message(), result)
    }
    suspend fun versionUpdate(versionCode: String,versionNumber:String,adId:Int,platform:String): SystemUpdataData? {
        val response = requestIO { systemApiService.versionUpdate(VersionUpdateRequest(versionCode,versionNumber,adId,platform)) }.handleResult()
        val result = response.body()
        return checkResponse(response.code(), response.message(), result)
    }
    suspend fun cacheUserChannelContext(): Boolean? {
        val response = requestIO { systemApiService.cacheUserChannelContext() }.handleResult()
        val result = response.body()
        return checkResponse(response.code(), response.message(), result)
    }

    suspend fun queryVestJump(): VestJumpData? {
        val response = requestIO { systemApiService.queryVestJump() }.handleResult()
        val result = response.body()
        // Checks run in order: HTTP status, then a missing body, then the code inside the body;
        // for example, HTTP 200 with body code 401 throws ApiException(401, result.message).
        if (response.code() != 200) {
            throw ApiException(response.code(), response.message() ?: "HTTP请求失败")
        }
        if (result == null) {
            throw ApiException(response.code(), "响应体为空")
        }
        if (result.code != 200) {
            throw ApiException(result.code, result.message)
        }
        // All checks passed, but data itself may still be null, which reaches the caller as is.
        return result.data

    }

    suspend fun closeVersionUpdate(tksyVersionUpdateSubChannelId: String): Boolean? {
        // The user id comes from App.instance.userInfo at call time and is sent alongside the
        // sub-channel id.
        val response = requestIO { systemApiService.closeVersionUpdate(CloseVersionUpdateRequest(tksyVersionUpdateSubChannelId,App.instance.userInfo.id)) }.handleResult()

        return checkResponse(response.code(), response.message(), response.body())
    }
}
