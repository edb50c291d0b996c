package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.data.model.remote.LoadAdInfoRequest
import com.garnolio.fj.data.model.remote.SyncAdRecordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 广告相关 API 服务接口。
 */
interface AdApiService {

    /**
     * 加载广告信息。
     */
    @POST("AD/adInfo")
    suspend fun loadAdInfo(
        @Body request: LoadAdInfoRequest,
    ): Response<BaseResponse<String>>

    /**
     * 同步广告记录。
     */
    @POST("AD/syncAdRecord")
    suspend fun syncAdRecord(
        @Body request: SyncAdRecordRequest,
    ): Response<BaseResponse<Boolean>>
}
