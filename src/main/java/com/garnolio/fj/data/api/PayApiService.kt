package com.garnolio.fj.data.api

import com.garnolio.fj.common.base.BaseResponse
import com.garnolio.fj.data.model.remote.pay.GelaiyunPayOrderRequest
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.pay.PayOrderRequest
import com.garnolio.fj.data.model.remote.pay.PayOrderResultRequest
import com.garnolio.fj.data.model.remote.pay.PayPackagesData
import com.garnolio.fj.data.model.remote.user.SignInOrderRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 支付相关 API 服务接口。
 */
interface PayApiService {

    /**
     * 创建格莱云支付订单。
     */
    @POST("pay/gelaiyun/orders")
    suspend fun gelaiyunPayOrders(
        @Body request: GelaiyunPayOrderRequest,
    ): Response<BaseResponse<PayOrderData>>

    /**
     * 获取支付方式列表。
     */
    @POST("pay/methods")
    suspend fun payMethods(): Response<BaseResponse<List<PayMethodData>>>

    /**
     * 查询支付订单结果。
     */
    @POST("pay/orders/result")
    suspend fun payOrderResult(
        @Body request: PayOrderResultRequest,
    ): Response<BaseResponse<Boolean>>

    /**
     * 创建支付订单。
     */
    @POST("pay/orders")
    suspend fun payOrders(
        @Body request: PayOrderRequest,
    ): Response<BaseResponse<PayOrderData>>

    /**
     * 获取支付套餐列表。
     */
    @POST("pay/packages")
    suspend fun payPackages(): Response<BaseResponse<PayPackagesData>>

    /**
     * 创建签到订单。
     */
    @POST("pay/sign-in/orders")
    suspend fun signInOrder(
        @Body request: SignInOrderRequest,
    ): Response<BaseResponse<PayOrderData>>

    /**
     * 创建特殊支付订单。
     */
    @POST("pay/special-pay/orders")
    suspend fun specialPayOrders(): Response<BaseResponse<PayOrderData>>
}
