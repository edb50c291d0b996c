package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.data.model.remote.classification.GameCategoryData
import com.garnolio.fj.data.model.remote.classification.GameDetailRequest
import com.garnolio.fj.data.model.remote.classification.GameListByCategoryData
import com.garnolio.fj.data.model.remote.classification.GameListByCategoryRequest
import com.garnolio.fj.data.model.remote.home.GameDetailData
import com.garnolio.fj.data.model.remote.home.GameSearchData
import com.garnolio.fj.data.model.remote.home.GameSearchRequest
import com.garnolio.fj.data.model.remote.home.PlayHistoryData
import com.garnolio.fj.data.model.remote.home.PlayHistoryRequest
import com.garnolio.fj.data.model.remote.home.ZoneGameData
import com.garnolio.fj.data.model.remote.user.GameListData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 游戏相关 API 服务接口。
 */
interface GameApiService {

    /**
     * 获取游戏分类列表。
     */
    @POST("game/categories")
    suspend fun gameCategories(): Response<BaseResponse<List<GameCategoryData>>>

    /**
     * 获取游戏详情。
     * @param gameId 游戏 ID。
     */
    @POST("game/detail")
    suspend fun gameDetail(
        @Query("gameId") gameId: String,
    ): Response<BaseResponse<GameDetailData>>

    /**
     * 根据分类获取游戏列表。
     */
    @POST("game/listByCategory")
    suspend fun gameListByCategory(
        @Body request: GameListByCategoryRequest,
    ): Response<BaseResponse<GameListByCategoryData>>

    /**
     * 游戏搜索。
     */
    @POST("game/search")
    suspend fun gameSearch(
        @Body request: GameSearchRequest,
    ): Response<BaseResponse<GameSearchData>>

    /**
     * 游戏浏览上报。
     */
    @POST("game/view")
    suspend fun gameView(
        @Body request: GameDetailRequest,
    ): Response<BaseResponse<Int>>

    /**
     * 获取游玩历史记录。
     */
    @POST("game/playHistory")
    suspend fun playHistory(
        @Body request: PlayHistoryRequest,
    ): Response<BaseResponse<BaseResponse<List<PlayHistoryData>>>>

    /**
     * 获取 PPT 游戏列表。
     */
    @POST("pptGame/list")
    suspend fun pptGameList(): Response<BaseResponse<List<GameListData>>>

    /**
     * 获取搜索推荐游戏列表。
     */
    @POST("game/searchRecommend")
    suspend fun searchRecommend(): Response<BaseResponse<List<ZoneGameData>>>
}
