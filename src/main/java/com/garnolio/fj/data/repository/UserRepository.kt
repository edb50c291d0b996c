/*
 * Wraps the user endpoints of UserApiService in suspend methods. Each method builds a request if
 * it needs one, runs the call through BaseRepository's requestIO and handleResult, and passes the
 * status code, message and body to checkResponse to get its typed result. Three methods also
 * change app-wide state. login and findUserInfo write token and risk values to SpUtil preferences.
 * getBalance and findUserInfo update fields on App. No method depends on another having run first,
 * but the login values stored here are meant for later requests to read.
 */
package com.garnolio.fj.data.repository

import android.os.Build
import com.garnolio.fj.App
import com.garnolio.fj.common.DeviceIDManager
import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.data.api.UserApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.model.remote.user.CertificationRequest
import com.garnolio.fj.data.model.remote.user.DurationDetailData
import com.garnolio.fj.data.model.remote.user.DurationDetailRequest
import com.garnolio.fj.data.model.remote.user.FeedbackRequest
import com.garnolio.fj.data.model.remote.user.FindUserInfoRequest
import com.garnolio.fj.data.model.remote.user.LoginData
import com.garnolio.fj.data.model.remote.user.LoginRequest
import com.garnolio.fj.data.model.remote.user.LoginValidAndUmidData
import com.garnolio.fj.data.model.remote.user.SignInConfigData
import com.garnolio.fj.data.model.remote.user.SignInData
import com.garnolio.fj.data.model.remote.user.SignInRequest
import com.garnolio.fj.data.model.remote.user.UserBalanceData
import com.garnolio.fj.data.model.remote.user.UserInfoData

class UserRepository : BaseRepository() {
    /**
     * Built lazily on the first call and then shared by every method in this repository.
     */
    private val apiService by lazy {
        RetrofitConfig.createService(UserApiService::class.java)
    }

    /**
     * 验证登录
     */
    suspend fun loginValid(): LoginValidAndUmidData {
        val response = handleResult(requestIO {
            apiService.loginValid()
        })

        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 获取余额
     */
    suspend fun getBalance(): UserBalanceData {
        val response = handleResult(
            requestIO {
                apiService.balance()
            }
        )

        // apply hands back the checked result unchanged. Inside it, memberStatus is copied into
        // App.memberStatus only when data is non-null, so an empty payload leaves the previous
        // status in place.
        return checkResponse(response.code(), response.message(), response.body()).apply {
            data?.apply {
                App.memberStatus = data.memberStatus
            }
        }
    }

    // boxId is not sent; the request always uses the id from DeviceIDManager
    suspend fun login(boxId: String, adId: String): LoginData {
        val response = handleResult(
            requestIO {
                // Device fields are read at call time from DeviceIDManager and Build. adBool is
                // always sent as "0", and only adId comes from the caller.
                apiService.login(
                    LoginRequest(
                        boxId = DeviceIDManager.boxId,
                        oaid = DeviceIDManager.oaid,
                        umiId = DeviceIDManager.umid,
                        deviceBrand = Build.MANUFACTURER,
                        channel = App.getChannel(),
                        deviceModel = Build.MODEL,
                        adBool = "0",
                        adId = adId
                    )
                )
            }
        )
        val body = response.body()
        // These writes happen before checkResponse, so they run even when the check rejects the
        // response. Missing values overwrite earlier ones: token and risk id become "", and risk
        // status becomes "0".
        SpUtil.putString(App.instance.applicationContext, SpConstants.KEY_TOKEN, body?.data?.token ?: "")
        SpUtil.putString(App.instance.applicationContext, SpConstants.KEY_RISK_ID, body?.data?.riskId ?: "")
        SpUtil.putString(
            App.instance.applicationContext,
            SpConstants.KEY_RISK_STATUS,
            body?.data?.riskStatus ?: "0"
        )
        return checkResponse(response.code(), response.message(), body)
    }

    suspend fun findUserInfo(): UserInfoData {
        val response = handleResult(
            requestIO {
                // The ad id is null when AppDataManager.systemInfoData or its ad is absent, and
                // the request is then built with null.
                apiService.findUserInfo(
                    FindUserInfoRequest(
                        AppDataManager.systemInfoData?.ad?.id
                    )
                )
            }
        )
        val body = response.body()
        // Runs only when the body carries data, and before checkResponse. It replaces
        // App.instance.userInfo and stores riskStatus, falling back to "0" when it is null.
        body?.data?.let { data ->
            App.instance.userInfo = data
            SpUtil.putString(
                App.instance.applicationContext, SpConstants.KEY_RISK_STATUS,
                data.riskStatus ?: "0"
            )
        }
        return checkResponse(response.code(), response.message(), body)
    }

    /**
     * groupId is forwarded as given, with no checks made here.
     */
    suspend fun signIn(groupId: String): SignInData {
        val response = handleResult(requestIO {
            apiService.signIn(
                SignInRequest(
                    groupId
                )
            )
        })
        return checkResponse(response.code(), response.message(), response.body())
    }

    suspend fun signInConfig(): SignInConfigData {
        val response = handleResult(requestIO {
            apiService.signInConfig()
        })
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * The String payload from checkResponse is returned without further processing.
     */
    suspend fun channelSign(): String {
        val response = handleResult(requestIO {
            apiService.channelSign()
        })
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * page and pageSize go to the server unchanged. Any range rules are left to the server.
     */
    suspend fun durationDetail(page: Int, pageSize: Int): DurationDetailData {
        val response = handleResult(
            requestIO {
                apiService.durationDetail(
                    DurationDetailRequest(
                        page = page,
                        pageSize = pageSize
                    )
                )
            }
        )
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * content is sent as-is, even when it is empty, and the Boolean comes straight from
     * checkResponse.
     */
    suspend fun submitFeedback(content: String): Boolean {
        val response = handleResult(requestIO {
            apiService.submitFeedback(
                FeedbackRequest(
                    content = content
                )
            )
        })
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 实名认证，返回服务端提示
     */
    suspend fun certification(name: String, idCard: String): String {
        // Name and ID card number are sent unchanged, and the returned String is the body payload.
        val response = handleResult(requestIO {
            apiService.certification(CertificationRequest(name = name, idCard = idCard))
        })
        return checkResponse(response.code(), response.message(), response.body())
    }
}
