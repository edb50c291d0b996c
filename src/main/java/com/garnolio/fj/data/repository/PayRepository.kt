/*
 * Wraps the payment endpoints as suspend calls that fetch packages and pay methods, create orders
 * through several channels, and query an order's result. Every method follows the same path: it
 * builds a request model when the endpoint takes one, runs the call inside requestIO, passes the
 * outcome through handleResult, and hands the response's code, message and body to checkResponse,
 * which produces the typed return value. All methods share one service instance, and no call order
 * is required between them.
 */
package com.garnolio.fj.data.repository

import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.data.api.PayApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.model.remote.pay.GelaiyunPayOrderRequest
import com.garnolio.fj.data.model.remote.pay.PayMethodData
import com.garnolio.fj.data.model.remote.pay.PayOrderData
import com.garnolio.fj.data.model.remote.pay.PayOrderRequest
import com.garnolio.fj.data.model.remote.pay.PayOrderResultRequest
import com.garnolio.fj.data.model.remote.pay.PayPackagesData
import com.garnolio.fj.data.model.remote.user.SignInOrderRequest

/**
 * 订单仓库
 */
class PayRepository : BaseRepository() {
    /**
     * Kotlin's default lazy is synchronized, so the service is created once, on first use, even if
     * several coroutines call at the same time.
     */
    private val payApiService: PayApiService by lazy {
        RetrofitConfig.createService(PayApiService::class.java)
    }

    /**
     * 获取支付套餐列表
     */
    suspend fun getPayPackages(): PayPackagesData {
        val response = requestIO { payApiService.payPackages() }.handleResult()
        // checkResponse's result type is inferred from the declared return type, so the same call
        // yields PayPackagesData here and Boolean or a list elsewhere.
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 创建订单
     * @param packageId 套餐ID
     * @param price 价格
     * @param accountType 账户类型
     * @param memberType 会员类型
     */
    suspend fun createOrder(
        packageId: Int,
        price: String,
        accountType: String? = null,
        memberType: String? = null
    ): PayOrderData {
        // The arguments are positional, so their order must match the PayOrderRequest constructor;
        // the null defaults are passed through unchanged.
        val request = PayOrderRequest(
            packageId,
            price,
            accountType,
            memberType
        )
        val response = requestIO { payApiService.payOrders(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 订单结果查询
     * @param orderId 订单ID
     */
    suspend fun queryOrderResult(orderId: String): Boolean {
        val request = PayOrderResultRequest(orderId)
        val response = requestIO { payApiService.payOrderResult(request) }.handleResult()
        // The Boolean comes from the response body as interpreted by checkResponse, not from the
        // HTTP status alone.
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 创建格莱云的订单
     * @param packageName 套餐名称
     * @param price 价格
     * @param memberType 会员类型
     */
    suspend fun createGelaiyunPayOrder(
        packageName: String,
        price: String,
        memberType: String? = null
    ): PayOrderData {
        // Unlike createOrder, this takes a package name instead of an id and sends no account
        // type.
        val request = GelaiyunPayOrderRequest(packageName, price, memberType)
        val response = requestIO { payApiService.gelaiyunPayOrders(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 创建特殊渠道的订单
     */
    suspend fun createSpecialPayOrder(): PayOrderData {
        // The endpoint takes no request body, so there is nothing to build beforehand.
        val response = requestIO { payApiService.specialPayOrders() }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 创建签到订单
     * @param accountType 账户类型
     * @param payChannel 支付渠道
     */
    suspend fun createSignInOrder(accountType: String?, payChannel: String?): PayOrderData {
        // Both values may be null and reach the request unchanged.
        val request = SignInOrderRequest(
            accountType,
            payChannel
        )
        val response = requestIO { payApiService.signInOrder(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 获取支付渠道
     */
    suspend fun getPayMethods(): List<PayMethodData> {
        val response = requestIO { payApiService.payMethods() }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }
}
