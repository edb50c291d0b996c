package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.data.model.remote.home.HomeIndexData
import com.garnolio.fj.data.model.remote.home.HomeIndexRequest
import com.garnolio.fj.data.model.remote.home.HomeZoneData
import com.garnolio.fj.data.model.remote.home.MineBannerData
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 首页相关 API 服务接口。
 */
interface HomeApiService {

    /**
     * 获取首页数据。
     */
    @POST("home/index")
    suspend fun homeIndex(
        @Body request: HomeIndexRequest,
    ): Response<BaseResponse<HomeIndexData>>

    /**
     * 获取首页专区列表。
     */
    @POST("home/zones")
    suspend fun homeZones(): Response<BaseResponse<List<HomeZoneData>>>

    /**
     * 获取我的页面轮播图。
     */
    @POST("home/mineBanner")
    suspend fun mineBanner(): Response<BaseResponse<MineBannerData>>

    /**
     * 获取新游列表。
     */
    @POST("newGame/list")
    suspend fun newGameList(): Response<BaseResponse<List<NewGameData>>>

    /**
     * 解锁排行榜。
     */
    @POST("home/topRankUnlock")
    suspend fun topRankUnlock(
        @Body request: TopRankUnlockRequest,
    ): Response<BaseResponse<TopRankUnlockData>>
}
