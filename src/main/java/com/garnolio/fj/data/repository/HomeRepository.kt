/*
 * Fetches home-page, zone, rank-unlock, new-game and mine-page banner data from the remote API
 * through one Retrofit service. Every method follows the same path: the call runs inside
 * requestIO, its result goes through handleResult, and the HTTP code, message and body then go to
 * checkResponse, whose return becomes the method's result.
 */
package com.garnolio.fj.data.repository

import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.data.api.HomeApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.model.remote.home.HomeIndexData
import com.garnolio.fj.data.model.remote.home.HomeIndexRequest
import com.garnolio.fj.data.model.remote.home.HomeZoneData
import com.garnolio.fj.data.model.remote.home.MineBannerData
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockRequest

/**
 * 首页仓库
 */
class HomeRepository : BaseRepository() {

    /**
     * The service is built on first use and reused by every later call; Kotlin's default lazy
     * initialization is synchronized, so concurrent first calls still create one instance.
     */
    private val homeApiService: HomeApiService by lazy {
        RetrofitConfig.createService(HomeApiService::class.java)
    }

    /**
     * 首页数据
     */
    suspend fun getHomeIndex(packageName: String?): HomeIndexData {
        // A null packageName is put into the request unchanged.
        val response = handleResult(requestIO { homeApiService.homeIndex(HomeIndexRequest(packageName)) })
        // The declared return type fixes what checkResponse must produce from the body.
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 首页分区
     */
    suspend fun getHomeZones(): List<HomeZoneData> {
        val response = handleResult(requestIO { homeApiService.homeZones() })
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 排行榜解锁
     */
    suspend fun getTopRankUnlock(rankCode: String, groupId: String): TopRankUnlockData {
        // Both arguments travel together in one request object.
        val response = handleResult(requestIO { homeApiService.topRankUnlock(TopRankUnlockRequest(rankCode, groupId)) })
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 最新游戏
     */
    suspend fun getNewGameList(): List<NewGameData> {
        val response = handleResult(requestIO { homeApiService.newGameList() })
        return checkResponse(response.code(), response.message(), response.body())
    }
    /**
     * 我的页面 Banner
     */
    suspend fun getMineBanner(): MineBannerData {
        val response = handleResult(requestIO { homeApiService.mineBanner() })
        return checkResponse(response.code(), response.message(), response.body())
    }
}
