/*
 * Backs the "mine" screen by turning each public call into one repository request and publishing
 * the answer through a matching MutableLiveData that the view observes. Every method hands a
 * request block and an error block to the base class's launchRequest; the request block awaits one
 * repository call and assigns its result to that method's LiveData. Any failure is written to the
 * shared errorState, so the value alone does not say which request failed. Calls do not depend on
 * each other, and repeating one replaces its LiveData value with the later result. The two paged
 * queries start at page 1 with 10 items unless told otherwise.
 */
package com.garnolio.fj.viewmodel.mine

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.home.GameDetailData
import com.garnolio.fj.data.model.remote.home.MineBannerData
import com.garnolio.fj.data.model.remote.home.PlayHistoryData
import com.garnolio.fj.data.model.remote.user.DurationDetailData
import com.garnolio.fj.data.model.remote.user.UserBalanceData
import com.garnolio.fj.data.model.remote.user.UserInfoData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.GameRepository
import com.garnolio.fj.data.repository.HomeRepository
import com.garnolio.fj.data.repository.UserRepository

/**
 * 我的页面ViewModel
 *
 * 通过 Repository 层获取数据，并通过 LiveData 将结果通知 View 层；
 * 请求失败时将错误信息写入 [BaseViewModel] 的错误状态。
 */
class MineViewModel : BaseViewModel() {

    /**
     * Created on first use, then kept for this ViewModel's lifetime; Kotlin's default lazy is
     * synchronized, so a first access from two threads still yields one instance. Both
     * getPlayHistory and gameDetail use it, and gameDetail passes its nullable gameId through to
     * it unchecked.
     */
    private val gameRepository by lazy { GameRepository() }

    /**
     * Shared by getBalance, findUserInfo, getDurationDetail and submitFeedback, so a screen that
     * opens with several of these calls builds it only once. Because LiveData.setValue must run on
     * the main thread, these request blocks assume launchRequest runs them there.
     */
    private val userRepository by lazy { UserRepository() }

    /**
     * Used only by behaviorAdd, which forwards its nine strings in the same order they are
     * declared. Its String result goes to behaviorAddResult, and any failure goes to errorState
     * like every other request.
     */
    private val behaviorRepository by lazy { BehaviorRepository() }

    /**
     * Used only by getMineBanner, so it is never constructed on screens that do not ask for
     * banners.
     */
    private val homeRepository by lazy { HomeRepository() }


    /**
     * 游戏试玩记录返回结果，通知View页面数据的改变
     */
    val playHistoryResult = MutableLiveData<List<PlayHistoryData>>()

    /**
     * 用户余额返回结果，通知View页面数据的改变
     */
    val balanceResult = MutableLiveData<UserBalanceData>()

    /**
     * 用户信息返回结果，通知View页面数据的改变
     */
    val findUserInfoResult = MutableLiveData<UserInfoData>()

    /**
     * 游戏时长明细返回结果，通知View页面数据的改变
     */
    val durationDetailResult = MutableLiveData<DurationDetailData>()

    /**
     * 新增用户行为返回结果，通知View页面数据的改变
     */
    val behaviorAddResult = MutableLiveData<String>()

    /**
     * 游戏详情返回结果，通知View页面数据的改变
     */
    val gameDetailResult = MutableLiveData<GameDetailData>()

    /**
     * 我的页面Banner列表返回结果，通知View页面数据的改变
     */
    val mineBannerResult = MutableLiveData<MineBannerData>()

    /**
     * 提交反馈返回结果，通知View页面数据的改变
     */
    val submitFeedbackResult = MutableLiveData<Boolean>()

    /**
     * 获取游戏试玩记录
     */
    fun getPlayHistory(page: Int = 1, pageSize: Int = 10) =
        launchRequest(
            request = {
                val playHistoryData = gameRepository.getPlayHistory(page, pageSize)
                playHistoryResult.value = playHistoryData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 获取用户余额
     */
    fun getBalance() =
        launchRequest(
            request = {
                val userBalanceData = userRepository.getBalance()
                balanceResult.value = userBalanceData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 获取用户信息
     */
    fun findUserInfo() =
        launchRequest(
            request = {
                val userInfoData = userRepository.findUserInfo()
                findUserInfoResult.value = userInfoData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 获取游戏时长明细
     */
    fun getDurationDetail(page: Int = 1, pageSize: Int = 10) =
        launchRequest(
            request = {
                val durationDetailData = userRepository.durationDetail(page, pageSize)
                durationDetailResult.value = durationDetailData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 获取我的页面Banner列表
     */
    fun getMineBanner() =
        launchRequest(
            request = {
                val mineBannerData = homeRepository.getMineBanner()
                mineBannerResult.value = mineBannerData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 游戏详情
     */
    fun gameDetail(gameId: Long?) =
        launchRequest(
            request = {
                val gameDetailData = gameRepository.gameDetail(gameId)
                gameDetailResult.value = gameDetailData
            },
            onError = {
                errorState.value = it
            }
        )

    /**
     * 提交反馈
     */
    fun submitFeedback(content: String) =
        launchRequest(
            request = {
                val result = userRepository.submitFeedback(content)
                submitFeedbackResult.value = result
            },
            onError = {
                errorState.value = it
            }
        )


    /**
     * 新增用户行为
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
    ) =
        launchRequest(
            request = {
                val result = behaviorRepository.behaviorAdd(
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
                behaviorAddResult.value = result
            },
            onError = {
                errorState.value = it
            }
        )

}
