// Stand-in for the moge web-ad SDK (not served by any registry), as App.initWebAd calls it. There
// is no web-ad service here: init reports success and startWeb leaves the WebView as it is.
package com.moge.webutil

import android.content.Context
import android.webkit.WebView

class WebAdSDK private constructor() {

    companion object {
        private val instance = WebAdSDK()

        @JvmStatic
        fun getInstance(): WebAdSDK = instance
    }

    fun init(context: Context, config: WebAdConfig, callback: Callback) {
        callback.onSuccess()
    }

    fun startWeb(webView: WebView) {}
}

class WebAdConfig private constructor(val type: Int, val companyId: String?) {

    class Builder {
        private var type = 0
        private var companyId: String? = null

        fun setType(type: Int) = apply { this.type = type }

        fun setCompanyId(companyId: String) = apply { this.companyId = companyId }

        fun build() = WebAdConfig(type, companyId)
    }
}

open class Callback {
    open fun onSuccess() {}

    open fun onError(e: Exception) {}
}
