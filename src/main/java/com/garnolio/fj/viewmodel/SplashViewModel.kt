/*
 * Holds the splash page's requests: configuration, login check, login, user info, app-open record
 * and behavior reports. Each method wraps one repository call in launchRequest and posts the
 * result to its own LiveData for the page to observe. Most failures go to errorState, but a failed
 * login check posts "false" to loginValidResult so the page falls back to logging in. openApp also
 * stores the record id in App.instance, where it stays for later use.
 */
package com.garnolio.fj.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garnolio.fj.App
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.data.model.remote.system.AllConfigData
import com.garnolio.fj.data.model.remote.user.LoginData
import com.garnolio.fj.data.model.remote.user.UserInfoData
import com.garnolio.fj.data.repository.BehaviorRepository
import com.garnolio.fj.data.repository.SystemRepository
import com.garnolio.fj.data.repository.UserRepository

/**
 * 启动页 ViewModel：拉取配置、校验或登录、上报打开应用
 */
class SplashViewModel : BaseViewModel() {

    /**
     * The repositories are created on first use, so a request that is never made never builds its
     * repository.
     */
    private val systemRepository by lazy { SystemRepository() }
    private val userRepository by lazy { UserRepository() }
    private val behaviorRepository by lazy { BehaviorRepository() }

    /**
     * The loaded configuration, posted once loadAllConfiguration succeeds.
     */
    val allConfigResult = MutableLiveData<AllConfigData>()

    /**
     * "false" 表示需要重新登录（校验失败或 token 无效），否则为 "true"
     */
    val loginValidResult = MutableLiveData<String>()
    /**
     * Login and user info results, each posted only on success; failures go to errorState instead.
     */
    val loginResult = MutableLiveData<LoginData>()
    val userInfoResult = MutableLiveData<UserInfoData>()

    /**
     * 打开应用的记录 id，同时存入 App.instance.recordsId，关闭应用时上报
     */
    val openAppResult = MutableLiveData<String>()
    /**
     * Server reply to the last behavior report.
     */
    val behaviorAddResult = MutableLiveData<String>()

    /**
     * On failure allConfigResult keeps its old value and errorState gets the error.
     */
    fun loadAllConfiguration() {
        launchRequest(
            request = {
                allConfigResult.value = systemRepository.loadAllConfiguration()
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * Only an explicit valid == false yields "false"; a null valid counts as "true", and any
     * request error posts "false".
     */
    fun loginValid() {
        launchRequest(
            request = {
                val result = userRepository.loginValid()
                loginValidResult.value = if (result.valid == false) "false" else "true"
            },
            onError = { loginValidResult.value = "false" }
        )
    }

    /**
     * boxId and adId go to UserRepository.login unchanged.
     */
    fun login(boxId: String, adId: String) {
        launchRequest(
            request = { loginResult.value = userRepository.login(boxId, adId) },
            onError = { errorState.value = it }
        )
    }

    fun findUserInfo() {
        launchRequest(
            request = { userInfoResult.value = userRepository.findUserInfo() },
            onError = { errorState.value = it }
        )
    }

    /**
     * A null record id is stored in App.instance as an empty string, but openAppResult receives
     * the null itself.
     */
    fun openApp() {
        launchRequest(
            request = {
                val recordsId = systemRepository.openApp()
                App.instance.recordsId = recordsId ?: ""
                openAppResult.value = recordsId
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * Reports one user behavior; the nine strings are passed to BehaviorRepository.behaviorAdd in
     * the same order.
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
        // Each call starts its own request, so repeated calls post replies in the order they
        // complete.
        launchRequest(
            request = {
                behaviorAddResult.value = behaviorRepository.behaviorAdd(
                    triggerPoint, behaviorModule, behaviorType, behaviorTarget,
                    behaviorTargetType, contentName, contentDetail, referer, behaviorDetail
                )
            },
            onError = { errorState.value = it }
        )
    }
}
