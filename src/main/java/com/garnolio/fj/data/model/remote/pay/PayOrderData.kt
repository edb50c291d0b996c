/*
 * Carries an order reply from JSON: pay type, pay way, order id and payment URL, all nullable
 * strings.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

data class PayOrderData(
    @SerializedName("payType")
    val payType: String? = null,
    @SerializedName("payWay")
    val payWay: String? = null,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("paymentUrl")
    val paymentUrl: String? = null
)
