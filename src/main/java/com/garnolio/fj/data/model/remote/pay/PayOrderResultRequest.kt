/*
 * Wraps one nullable order id, sent under the JSON key orderId.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

data class PayOrderResultRequest(
    @SerializedName("orderId")
    val orderId: String? = null
)
