/*
 * Serves game search, search recommendations, the new-game list and behavior logging. Each public
 * method runs its repository call through the inherited launchRequest, writes the result into its
 * own LiveData for observers, and sends any failure to the errorState shared by all four methods.
 * The repositories are created lazily on first use, and the methods need no particular call order.
 */
package com.garnolio.fj.viewmodel.search

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.home.GameSearchData
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.data.model.remote.home.ZoneGameData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.GameRepository
import com.garnolio.fj.data.repository.HomeRepository

class SearchViewModel : BaseViewModel() {

    private val gameRepository by lazy { GameRepository() }
    private val homeRepository by lazy { HomeRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    val gameSearchResult = MutableLiveData<GameSearchData>()
    val searchRecommendResult = MutableLiveData<List<ZoneGameData>>()
    val newGameListResult = MutableLiveData<List<NewGameData>>()
    val behaviorAddResult = MutableLiveData<String>()

    /**
     * Each call replaces gameSearchResult with a single page rather than appending to it, so
     * loading page 2 overwrites page 1 for observers.
     */
    fun gameSearch(keyword: String, pageNum: Int, pageSize: Int) {
        launchRequest(
            { gameSearchResult.value = gameRepository.search(keyword, pageNum, pageSize) },
            { errorState.value = it },
        )
    }

    /**
     * Null entries are dropped from the list, but if the repository returns null the posted value
     * is null rather than an empty list.
     */
    fun searchRecommend() {
        launchRequest(
            { searchRecommendResult.value = gameRepository.getSearchRecommend()?.filterNotNull() },
            { errorState.value = it },
        )
    }

    fun getNewGameList() {
        launchRequest(
            { newGameListResult.value = homeRepository.getNewGameList() },
            { errorState.value = it },
        )
    }

    /**
     * All nine strings are passed to the repository unchanged and in this order, and
     * behaviorAddResult receives the repository's reply string.
     */
    fun behaviorAdd(
        triggerPoint: String,
        behaviorModule: String,
        behaviorType: String,
        behaviorTarget: String,
        behaviorTargetType: String,
        contentName: String,
        contentDetail: String,
        referer: String,
        behaviorDetail: String,
    ) {
        launchRequest(
            {
                behaviorAddResult.value = behaviorRepository.behaviorAdd(
                    triggerPoint,
                    behaviorModule,
                    behaviorType,
                    behaviorTarget,
                    behaviorTargetType,
                    contentName,
                    contentDetail,
                    referer,
                    behaviorDetail,
                )
            },
            { errorState.value = it },
        )
    }
}
