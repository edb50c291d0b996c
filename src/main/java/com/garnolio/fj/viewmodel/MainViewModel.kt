/*
 * Holds the home-screen and app-wide request state. Each public method starts one asynchronous
 * call through the inherited launchRequest, giving it a request block and a failure handler. The
 * request block asks one of five lazily built repositories for data and stores the answer in a
 * matching MutableLiveData, which the UI observes. Most failures are written to the errorState
 * inherited from BaseViewModel, but gameView only logs them. Assigning value is LiveData.setValue,
 * which must run on the main thread, so every request block depends on launchRequest running it
 * there.
 */
package com.garnolio.fj.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.data.model.remote.SystemUpdataData
import com.garnolio.fj.data.model.remote.home.GameSearchData
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.user.DurationDetailData
import com.garnolio.fj.data.model.remote.user.GameListData
import com.garnolio.fj.data.model.remote.user.SignInConfigData
import com.garnolio.fj.data.model.remote.user.SignInData
import com.garnolio.fj.data.model.remote.user.UserInfoData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.GameRepository
import com.garnolio.fj.data.repository.PayRepository
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.data.repository.UserRepository

/**
 * 首页/全局业务数据 ViewModel
 */
class MainViewModel : BaseViewModel() {

    // 懒加载仓库
    private val systemRepository by lazy { SystemRepository() }
    /**
     * Each repository is built on first access through lazy, so a screen that uses only one area
     * never constructs the others, and lazy's default mode synchronizes that first creation.
     */
    private val userRepository by lazy { UserRepository() }
    private val payRepository by lazy { PayRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    // LiveData 定义：使用 MutableLiveData 进行向 UI 的推送
    val versionUpdateResult = MutableLiveData<SystemUpdataData>()

    /**
     * Receives whatever string systemRepository.closeApp returns; nothing in this class exits the
     * app itself.
     */
    val closeAppResult = MutableLiveData<String>()

    // 获取用户个人信息
    val userInfoResult = MutableLiveData<UserInfoData>()

    // 获取用户充值结果
    val queryPatmentResult = MutableLiveData<String>()

    val behaviorAddResult = MutableLiveData<String>()


    /**
     * Set by cacheUserChannelContext with the Boolean that the repository returns.
     */
    val cacheUserChannelContextResult = MutableLiveData<Boolean>()

    val gameSearchResult = MutableLiveData<GameSearchData>()


    /**
     * Holds the latest reply from signIn; each call overwrites the previous value.
     */
    val signInResult = MutableLiveData<SignInData>()

    val signInConfigResult = MutableLiveData<SignInConfigData>()

    /**
     * Holds the string reply from channelSign, replaced on each call.
     */
    val channelSignResult = MutableLiveData<String>()

    val durationDetailResult = MutableLiveData<DurationDetailData>()

    // 实名认证结果：服务端提示
    val certificationResult = MutableLiveData<String>()

    /**
     * Shared by createGelaiyunPayOrder and createSignInOrder, so an observer sees the latest order
     * from either method and cannot tell from this field alone which call produced it.
     */
    val payOrderResult = MutableLiveData<PayOrderData>()

    /**
     * Holds the Boolean from the most recent queryOrderResult call, whatever order id was queried.
     */
    val payOrderResultStatus = MutableLiveData<Boolean>()

    /**
     * Replaced as a whole list by each getPayMethods call.
     */
    val payMethodsResult = MutableLiveData<List<PayMethodData>>()

    /**
     * Set by closeVersionUpdate with the repository's Boolean.
     */
    val closeVersionUpdateResult = MutableLiveData<Boolean>()


    /**
     * Lazy like the repositories above, so it is created on the first game method call even though
     * it is declared after the LiveData fields.
     */
    private val gameRepository by lazy { GameRepository() }

    /**
     * Never holds null entries, because getPptGameList strips them before assigning, but the list
     * itself can be null.
     */
    val pptGameListResult = MutableLiveData<List<GameListData>>()

    fun gameSearch(keyword: String, pageNum: Int, pageSize: Int) {
        // Each call replaces gameSearchResult with the single page requested, so combining pages
        // is up to the observer; failures go to errorState.
        launchRequest(
            request = {
                val result = gameRepository.search(keyword, pageNum,pageSize)
                gameSearchResult.value = result
            },
            onError = { errorMsg -> errorState.value = errorMsg }
        )
    }

    fun gameView(gameId: String?) {
        // The repository's return value is dropped and failures are only logged, so this call
        // updates no LiveData and leaves errorState unchanged.
        launchRequest(
            request = {
                gameRepository.gameView(gameId)
            },
            onError = { errorMsg ->
                LogUtil.e("MainViewModel", "gameView error: $errorMsg")
            }
        )
    }

    fun getPptGameList() {
        // filterNotNull turns a list like [a, null, b] into [a, b]; if the repository returns
        // null, the safe call yields null and observers receive null rather than an empty list.
        launchRequest(
            request = {
                val list = gameRepository.getPptGameList()
                pptGameListResult.value = list?.filterNotNull()
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 检查新版本更新
     * @param versionCode 当前应用版本号
     * @param versionName 当前应用版本名称
     * @param adId 广告ID
     * @param platform 平台
     */
    fun versionUpdate(
        versionCode: String,      // 当前应用版本号
        versionName: String,      // 当前应用版本名称
        adId: Int,
        platform: String
    ) {
        // versionName is passed as the repository's versionNumber argument, while versionCode,
        // adId and platform keep their own names; the reply lands in versionUpdateResult.
        launchRequest(
            request = {
                val updateInfo = systemRepository.versionUpdate(
                    versionCode = versionCode,
                    versionNumber = versionName,
                    adId = adId,
                    platform = platform
                )
                versionUpdateResult.value = updateInfo
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    fun closeApp() {
        // Only asks the server and publishes its string reply; the log sits inside the request
        // block, so it is written when launchRequest runs the block, not when closeApp is called.
        launchRequest(
            request = {
                LogUtil.d("TAG", "退出应用3")
                val result = systemRepository.closeApp()
                closeAppResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }


    /**
     * 上传用户行为数据
     * @param triggerPoint 事件触发节点
     * @param behaviorModule 行为所属模块 (如 "首页")
     * @param behaviorType 行为类型 (如 "点击")
     * @param behaviorTarget 目标名称 (如 "游戏中心")
     * @param behaviorTargetType 目标类型 (如 "按钮")
     * @param contentName 具体内容名称
     * @param contentDetail 具体内容详情
     * @param referer 上一级界面
     * @param behaviorDetail 详细事件数据
     */
    fun behaviorAdd(
        triggerPoint: String,                // 事件触发节点
        behaviorModule: String,              // 触发模块
        behaviorType: String,  //行为类型
        behaviorTarget: String,              // 目标名称
        behaviorTargetType: String,          // 目标类型
        contentName: String,                 // 具体内容名称
        contentDetail: String,               // 具体内容详情
        referer: String,                     // 上一级界面
        behaviorDetail: String               // 详细事件数据
    ) {

        // All nine values are forwarded unchanged by name; the string reply goes to
        // behaviorAddResult, and a failed upload is reported through errorState just like the
        // user-facing requests.
        launchRequest(
            request = {
                val result = behaviorRepository.behaviorAdd(
                    triggerPoint = triggerPoint,
                    behaviorModule = behaviorModule,
                    behaviorType = behaviorType,
                    behaviorTarget = behaviorTarget,
                    behaviorTargetType = behaviorTargetType,
                    contentName = contentName,
                    contentDetail = contentDetail,
                    referer = referer,
                    behaviorDetail = behaviorDetail
                )
                behaviorAddResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }


    /**
     * 缓存用户渠道上下文
     */
    fun cacheUserChannelContext() {
        // The repository's Boolean is published unchanged; on failure
        // cacheUserChannelContextResult keeps its previous value and errorState gets the message.
        launchRequest(
            request = {
                val result = systemRepository.cacheUserChannelContext()
                cacheUserChannelContextResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }


    fun signIn(groupId: String) {
        // This log runs synchronously before the request is launched, so it appears even when the
        // request later fails.
        LogUtil.d("TAG","uploadAdBehavior"+groupId)
        launchRequest(
            request = {
                val result = userRepository.signIn(groupId)
                signInResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    fun certification(name: String, idCard: String) {
        // name and idCard go to the repository without any checks here, and the returned message
        // string is stored directly in certificationResult.
        launchRequest(
            request = {
                certificationResult.value = userRepository.certification(name, idCard)
            },
            onError = { errorMsg -> errorState.value = errorMsg }
        )
    }

    fun signInConfig() {
        // Takes no arguments; the configuration reply replaces signInConfigResult on each call.
        launchRequest(
            request = {
                val result = userRepository.signInConfig()
                signInConfigResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    fun channelSign() {
        // The string reply replaces channelSignResult; failures go to errorState.
        launchRequest(
            request = {
                val result = userRepository.channelSign()
                channelSignResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 获取用户时长明细
     * @param page 页码
     * @param pageSize 每页数量
     */
    fun getDurationDetail(page: Int = 1, pageSize: Int = 10) {
        // With the defaults, a plain call asks for page 1 with 10 rows; each call overwrites
        // durationDetailResult instead of appending to earlier pages.
        launchRequest(
            request = {
                val result = userRepository.durationDetail(page, pageSize)
                durationDetailResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 创建格莱云支付订单
     * @param packageName 套餐名称
     * @param price 价格
     */
    fun createGelaiyunPayOrder(packageName: String, price: String) {
        // packageName and price are forwarded as strings without conversion; the created order is
        // published through the shared payOrderResult.
        launchRequest(
            request = {
                val result = payRepository.createGelaiyunPayOrder(packageName, price)
                payOrderResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 获取支付方式列表
     */
    fun getPayMethods() {
        // On failure payMethodsResult keeps its last list and only errorState changes.
        launchRequest(
            request = {
                val result = payRepository.getPayMethods()
                payMethodsResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 创建签到订单
     * @param accountType 账户类型
     * @param payChannel 支付渠道
     */
    fun createSignInOrder(accountType: String?, payChannel: String?) {
        // accountType and payChannel may be null and are forwarded as they are; the result goes to
        // the same payOrderResult used by createGelaiyunPayOrder.
        launchRequest(
            request = {
                val result = payRepository.createSignInOrder(accountType, payChannel)
                payOrderResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 查询订单结果
     */
    fun queryOrderResult(orderId: String) {
        // Publishes the repository's Boolean for orderId into payOrderResultStatus; any repeated
        // checking must come from the caller invoking this again.
        launchRequest(
            request = {
                val result = payRepository.queryOrderResult(orderId)
                payOrderResultStatus.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }

    /**
     * 关闭版本更新
     * @param tksyVersionUpdateSubChannelId 版本更新子渠道ID
     */
    fun closeVersionUpdate(tksyVersionUpdateSubChannelId: String) {
        // The sub-channel id is passed through unchanged, and the Boolean reply is stored in
        // closeVersionUpdateResult.
        launchRequest(
            request = {
                val result = systemRepository.closeVersionUpdate(tksyVersionUpdateSubChannelId)
                closeVersionUpdateResult.value = result
            },
            onError = { errorMsg ->
                errorState.value = errorMsg
            }
        )
    }
}
