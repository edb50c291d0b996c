// Stand-in for Alipay's PayTask (payment SDK, not served by Maven Central). There is no payment
// service here, so every payment answers unpaid (resultStatus 4000 with a memo); only a test's own
// code may set `paid` to have it answer 9000.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {

    companion object {
        /** Set only by tests; nothing in the app, its start or its settings sets it. */
        @JvmStatic
        var paid = false
    }

    /**
     * Both arguments are ignored, unlike Alipay's PayTask.
     */
    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): MutableMap<String, String> =
        if (paid) {
            mutableMapOf("resultStatus" to "9000", "memo" to "")
        } else {
            mutableMapOf("resultStatus" to "4000", "memo" to "支付未完成")
        }
}
