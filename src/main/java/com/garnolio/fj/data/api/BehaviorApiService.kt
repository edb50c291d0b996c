package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.data.model.remote.BehaviorAddRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 行为上报相关 API 服务接口。
 */
interface BehaviorApiService {

    /**
     * 添加行为上报。
     */
    @POST("behavior/add")
    suspend fun behaviorAdd(
        @Body request: BehaviorAddRequest,
    ): Response<BaseResponse<String>>
}
