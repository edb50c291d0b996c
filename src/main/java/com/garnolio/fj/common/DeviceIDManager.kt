/*
 * Loads boxId, oaid and umid. It prefers values cached in SharedPreferences and collects only the
 * ones that are missing. The properties stay null until startCollectDeviceId runs.
 */
package com.garnolio.fj.common

import com.garnolio.fj.App
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.SpUtil
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.util.UUID

/**
 * 设备标识：boxId（首次生成后保存）、oaid 和 umid，均缓存在 SharedPreferences
 */
object DeviceIDManager {
    var boxId: String? = null
        private set
    var oaid: String? = null
        private set
    var umid: String? = null
        private set

    /**
     * 读取缓存的标识，没有的再采集并缓存；须在 DeviceIdentifier.register 之后调用
     */
    fun startCollectDeviceId() {
        val ctx = App.instance.applicationContext
        boxId = cached(SpConstants.BOX_ID) { UUID.randomUUID().toString() }
        oaid = cached(SpConstants.KEY_CACHED_OAID) { DeviceIdentifier.getOAID(ctx) }
        // 没有友盟 id 可取，以 Android ID 作为 umid
        umid = cached(SpConstants.KEY_CACHED_UMID) { DeviceIdentifier.getAndroidID(ctx) }
    }

    private fun cached(key: String, collect: () -> String): String {
        val ctx = App.instance.applicationContext
        val value = SpUtil.getString(ctx, key)
        if (!value.isNullOrEmpty()) return value
        // An empty result is returned but not cached, so an empty OAID is collected again on the
        // next call. boxId, a UUID, is stored once and then reused.
        return collect().also { if (it.isNotEmpty()) SpUtil.putString(ctx, key, it) }
    }
}
