/*
 * Opens the customer service page in an outside browser, taking its URL from a string resource. An
 * empty URL does nothing.
 */
package com.garnolio.fj.common.utils

import android.app.Activity
import com.garnolio.fj.R
import com.garnolio.fj.common.extensions.openExternalBrowser

/**
 * 在线客服
 */
object CustomerUtils {

    /**
     * 在浏览器中打开客服页面（R.string.service_key）
     */
    fun onLineCustomer(activity: Activity) {
        activity.openExternalBrowser(activity.getString(R.string.service_key))
    }
}
