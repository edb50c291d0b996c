/*
 * Loads game categories and paged game lists from GameRepository and records user behavior through
 * BehaviorRepository. Each request runs through launchRequest, publishes to its own LiveData and
 * routes failures to errorState. Both repositories are created lazily on first use. The three
 * loaders are independent and may run in any order. A repeated call overwrites the previous value
 * of its LiveData.
 */
package com.garnolio.fj.viewmodel.classification

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.classification.GameCategoryData
import com.garnolio.fj.data.model.remote.classification.GameListByCategoryData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.GameRepository

class ClassViewModel : BaseViewModel() {

    private val gameRepository by lazy { GameRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    /**
     * Never holds null elements, but it becomes null when the repository returns null. For
     * example, [a, null, b] is published as [a, b].
     */
    val gameCategoriesResult = MutableLiveData<List<GameCategoryData>>()
    /**
     * Holds only the most recent page; each call replaces it instead of appending to it.
     */
    val gameListByCategoryResult = MutableLiveData<GameListByCategoryData>()
    /**
     * The string returned by behaviorAdd; failures leave it unchanged.
     */
    val behaviorAddResult = MutableLiveData<String>()

    fun getGameCategories() {
        launchRequest(
            request = {
                val result = gameRepository.getGameCategories()
                gameCategoriesResult.value = result?.filterNotNull()
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * categoryId may be null and is passed through as is; pageNum and pageSize are not
     * range-checked here.
     */
    fun getGameListByCategory(
        categoryId: String?,
        pageNum: Int,
        pageSize: Int
    ) {
        launchRequest(
            request = {
                val result = gameRepository.getGameListByCategory(categoryId, pageNum, pageSize)
                gameListByCategoryResult.value = result
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * The nine strings are forwarded to the repository in the same order they are declared, so
     * swapping two arguments of the same type goes unnoticed by the compiler.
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
        behaviorDetail: String
    ) {
        launchRequest(
            request = {
                val result = behaviorRepository.behaviorAdd(
                    triggerPoint, behaviorModule, behaviorType, behaviorTarget,
                    behaviorTargetType, contentName, contentDetail, referer, behaviorDetail
                )
                behaviorAddResult.value = result
            },
            onError = { errorState.value = it }
        )
    }
}
