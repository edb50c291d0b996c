/*
 * Wraps one behaviour report call. The nine string arguments go into a BehaviorAddRequest, the
 * call runs through requestIO and handleResult, and checkResponse turns the HTTP code, message and
 * body into the returned string.
 */
package com.garnolio.fj.data.repository

import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.data.api.BehaviorApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.model.remote.BehaviorAddRequest

/**
 * 用户行为上报仓库
 */
class BehaviorRepository : BaseRepository() {

    private val behaviorApiService: BehaviorApiService by lazy {
        RetrofitConfig.createService(BehaviorApiService::class.java)
    }

    suspend fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorTarget: String,
        behaviorTargetType: String,
        contentName: String,
        contentDetail: String,
        referer: String,
        behaviorDetail: String
    ): String {
        // The arguments are passed by position, so their order must match BehaviorAddRequest's
        // constructor; swapping two of them still compiles.
        val request = BehaviorAddRequest(
            triggerPoint, behaviorModule, behaviorType, behaviorTarget,
            behaviorTargetType, contentName, contentDetail, referer, behaviorDetail
        )
        val response = requestIO { behaviorApiService.behaviorAdd(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }
}
