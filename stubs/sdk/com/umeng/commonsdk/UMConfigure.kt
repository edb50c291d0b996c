// Stand-in for Umeng's UMConfigure (analytics SDK, not served by Maven Central): there is no
// analytics server here, so pre-initialising does nothing the app can see.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    @JvmStatic
    fun preInit(context: Context, appkey: String, channel: String) {}
}
