package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户相关 API 服务接口。
 */
interface UserApiService {

    /**
     * 查询用户余额。
     */
    @POST("user/balance")
    suspend fun balance(): Response<BaseResponse<UserBalanceData>>

    /**
     * 渠道签到。
     */
    @POST("user/channelSign")
    suspend fun channelSign(): Response<BaseResponse<String>>

    /**
     * 查询用户时长详情。
     */
    @POST("user/durationDetail")
    suspend fun durationDetail(
        @Body request: DurationDetailRequest,
    ): Response<BaseResponse<DurationDetailData>>

    /**
     * 查询用户信息。
     */
    @POST("user/findUserInfo")
    suspend fun findUserInfo(@Body request: FindUserInfoRequest): Response<BaseResponse<UserInfoData>>

    /**
     * 用户登录。
     */
    @POST("login/new/login")
    suspend fun login(@Body request: LoginRequest): Response<BaseResponse<LoginData>>

    /**
     * 校验登录状态并获取 UMID。
     */
    @POST("user/loginValidAndUmid")
    suspend fun loginValid(): Response<BaseResponse<LoginValidAndUmidData>>

    /**
     * 执行用户签到。
     */
    @POST("user/signIn")
    suspend fun signIn(@Body request: SignInRequest): Response<BaseResponse<SignInData>>

    /**
     * 获取签到配置信息。
     */
    @POST("user/signInConfig")
    suspend fun signInConfig(): Response<BaseResponse<SignInConfigData>>

    /**
     * 实名认证，data 为服务端提示。
     */
    @POST("user/certification")
    suspend fun certification(@Body request: CertificationRequest): Response<BaseResponse<String>>

    /**
     * 提交反馈。
     */
    @POST("feedback/submit")
    suspend fun submitFeedback(@Body request: FeedbackRequest): Response<BaseResponse<Boolean>>
}
