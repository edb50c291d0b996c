/*
 * Each public method starts one remote call through launchRequest, writes the repository's return
 * value into its own MutableLiveData, and sends any failure to the errorState it shares with all
 * other calls. Observers therefore cannot tell from errorState alone which request failed. Calls
 * do not depend on each other. Calling a method again overwrites the earlier result, so when two
 * calls of the same kind overlap, the one that finishes last decides the value.
 */
package com.garnolio.fj.viewmodel.home

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.home.HomeIndexData
import com.garnolio.fj.data.model.remote.home.HomeZoneData
import com.garnolio.fj.data.model.remote.home.NewGameData
import com.garnolio.fj.data.model.remote.home.TopRankUnlockData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.system.VestJumpData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.HomeRepository
import com.garnolio.fj.data.repository.PayRepository
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.data.repository.UserRepository

/**
 * 描述:首页模块 View 模型
 */
class HomeViewModel : BaseViewModel() {

    /**
     * The repositories are lazy, so each one is built on first use and only if a method that needs
     * it is called. systemRepository serves two methods.
     */
    private val systemRepository by lazy { SystemRepository() }
    private val homeRepository by lazy { HomeRepository() }
    private val payRepository by lazy { PayRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }
    private val userRepository by lazy { UserRepository() }

    /**
     * 上报渠道参数
     */
    val cacheUserChannelContextResult = MutableLiveData<Boolean>()

    /**
     * 首页信息返回值
     */
    val homeIndexResult = MutableLiveData<HomeIndexData>()

    /**
     * 首页推荐分区接口返回值
     */
    val homeZonesResult = MutableLiveData<List<HomeZoneData>>()

    /**
     * 是否跳转返回值
     */
    val vestJumpResult = MutableLiveData<VestJumpData>()

    /**
     * 特殊支付订单返回值
     */
    val specialPayOrder = MutableLiveData<PayOrderData>()

    /**
     * 特殊支付订单状态返回值
     */
    val specialPayOrderStatus = MutableLiveData<Boolean>()

    /**
     * 添加行为数据返回值
     */
    val behaviorAddResult = MutableLiveData<String>()

    /**
     * 排行解锁返回值
     */
    val topRankUnlockResult = MutableLiveData<TopRankUnlockData>()

    /**
     * 新游列表返回值
     */
    val newGameListResult = MutableLiveData<List<NewGameData>>()

    /**
     * 提交反馈返回值
     */
    val submitFeedbackResult = MutableLiveData<Boolean>()

    /**
     * 获取首页信息
     */
    fun getHomeIndex(packageName: String?) {
        // The result is assigned with value, not postValue, so this only works if launchRequest
        // runs the request block on the main thread; LiveData throws otherwise.
        launchRequest(
            request = {
                val data = homeRepository.getHomeIndex(packageName)
                homeIndexResult.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 获取首页推荐分区
     */
    fun getHomeZones() {
        // On error, homeZonesResult keeps its previous list, so a screen can still show stale
        // zones next to the error.
        launchRequest(
            request = {
                val data = homeRepository.getHomeZones()
                homeZonesResult.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 是否跳转
     */
    fun getVestJump() {
        // vestJumpResult is set only on success, so observers waiting on it get nothing if the
        // query fails.
        launchRequest(
            request = {
                val data = systemRepository.queryVestJump()
                vestJumpResult.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 上报渠道参数
     */
    fun cacheUserChannelContext() {
        // The Boolean from the repository is passed through unchanged; a failed request leaves
        // cacheUserChannelContextResult untouched rather than setting false.
        launchRequest(
            request = {
                val result = systemRepository.cacheUserChannelContext()
                cacheUserChannelContextResult.value = result
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 创建特殊支付订单
     */
    fun createSpecialPayOrder() {
        // specialPayOrder changes only on success, so a failed create leaves any earlier order in
        // place.
        launchRequest(
            request = {
                val data = payRepository.createSpecialPayOrder()
                specialPayOrder.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 查询支付结果
     */
    fun queryOrderResult(orderId: String) {
        // The status goes into specialPayOrderStatus whatever orderId was asked for, so the latest
        // query to finish wins if several are in flight.
        launchRequest(
            request = {
                val result = payRepository.queryOrderResult(orderId)
                specialPayOrderStatus.value = result
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 查询某排行的玩家解锁数据，失败时清空结果
     */
    fun getTopRankUnlock(rankCode: String?, groupId: String?) {
        // Null rankCode or groupId are sent as empty strings. For example, (null, "7") becomes
        // ("", "7"). Unlike the other methods, an error sets topRankUnlockResult to null, so
        // observers must handle null and any earlier data is cleared.
        launchRequest(
            request = {
                val data = homeRepository.getTopRankUnlock(rankCode ?: "", groupId ?: "")
                topRankUnlockResult.value = data
            },
            onError = {
                topRankUnlockResult.value = null
                errorState.value = it
            }
        )
    }

    /**
     * 获取新游列表
     */
    fun getNewGameList() {
        // A failure leaves the previous newGameListResult as it was.
        launchRequest(
            request = {
                val data = homeRepository.getNewGameList()
                newGameListResult.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 行为数据上报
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
        // All nine arguments are Strings passed by position, so swapping two here or in the
        // signature compiles but sends wrong fields; the order must match the repository method.
        launchRequest(
            request = {
                val data = behaviorRepository.behaviorAdd(
                    triggerPoint,
                    behaviorModule,
                    behaviorType,
                    behaviorTarget,
                    behaviorTargetType,
                    contentName,
                    contentDetail,
                    referer,
                    behaviorDetail
                )
                behaviorAddResult.value = data
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 提交反馈
     */
    fun submitFeedback(content: String) {
        // The feedback content is passed as given, and submitFeedbackResult gets the repository's
        // Boolean only when the call succeeds.
        launchRequest(
            request = {
                val data = userRepository.submitFeedback(content)
                submitFeedbackResult.value = data
            },
            onError = { errorState.value = it }
        )
    }
}
