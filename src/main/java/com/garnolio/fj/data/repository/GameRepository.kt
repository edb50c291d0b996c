/*
 * Fetches game data from the remote game API for suspend callers: categories, category pages,
 * search and its recommendations, play history, game detail, a view call and a ppt game list.
 * Every method follows the same path: it optionally builds a request object, runs the
 * GameApiService call inside requestIO and passes that to handleResult. It then gives the
 * response's code, message and body to checkResponse and returns that result. The only shared
 * state is the lazily created service.
 */
package com.garnolio.fj.data.repository

import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.data.api.GameApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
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

class GameRepository : BaseRepository() {
    /**
     * Built on first access through RetrofitConfig; the default lazy mode is synchronized, so each
     * repository instance creates a single service even if several coroutines ask at once.
     */
    private val gameApiService by lazy {
        RetrofitConfig.createService(GameApiService::class.java)
    }

    // 获取游戏分类
    suspend fun getGameCategories(): List<GameCategoryData?>? {
        val response = handleResult(
            requestIO {
                gameApiService.gameCategories()
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 根据分区 id 获取游戏列表
    suspend fun getGameListByCategory(
        categoryId: String?,
        pageNum: Int,
        pageSize: Int
    ): GameListByCategoryData? {
        // Page arguments are passed through unchanged, and a null category id is forwarded as is.
        val request = GameListByCategoryRequest(
            categoryId,
            pageNum,
            pageSize
        )
        val response = handleResult(
            requestIO {
                gameApiService.gameListByCategory(request)
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 游戏搜索，支持分页
    suspend fun search(
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ): GameSearchData? {
        // The keyword is non-null but is neither trimmed nor checked for emptiness before it is
        // sent.
        val request = GameSearchRequest(
            keyword,
            pageNum,
            pageSize
        )
        val response = handleResult(
            requestIO {
                gameApiService.gameSearch(request)
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 游戏搜索推荐
    suspend fun getSearchRecommend(): List<ZoneGameData?>? {
        val response = handleResult(
            requestIO {
                gameApiService.searchRecommend()
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 最近游玩列表，分页请求
    suspend fun getPlayHistory(
        page: Int,
        pageSize: Int
    ): List<PlayHistoryData> {
        val request = PlayHistoryRequest(page, pageSize)
        // 接口返回的数据外层多包了一层 BaseResponse
        val response = handleResult(
            requestIO {
                gameApiService.playHistory(request)
            }
        )

        // checkResponse yields the wrapper, and its data field is unwrapped here; a null list
        // becomes an empty one, so callers never receive null.
        return checkResponse(response.code(), response.message(), response.body()).data
            ?: emptyList()
    }

    // 游戏详情
    suspend fun gameDetail(gameId: Long?): GameDetailData? {
        val response = handleResult(
            requestIO {
                // A null id is sent as an empty string rather than skipping the call; for example,
                // 42L is sent as "42".
                gameApiService.gameDetail(gameId?.toString() ?: "")
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 游戏浏览
    suspend fun gameView(gameId: String?): Int? {
        // Unlike gameDetail, the id goes into a request body and stays a String, including when it
        // is null.
        val request = GameDetailRequest(gameId)
        val response = handleResult(
            requestIO {
                gameApiService.gameView(request)
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }

    // 获取 ppt 游戏列表
    suspend fun getPptGameList(): List<GameListData?>? {
        val response = handleResult(
            requestIO {
                gameApiService.pptGameList()
            }
        )

        return checkResponse(response.code(), response.message(), response.body())
    }
}
