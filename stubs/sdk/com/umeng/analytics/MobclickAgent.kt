// Stand-in for Umeng's MobclickAgent (analytics SDK, not served by Maven Central): there is no
// analytics server here, so there is nothing to flush before the process is killed.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun onKillProcess(context: Context) {}
}
