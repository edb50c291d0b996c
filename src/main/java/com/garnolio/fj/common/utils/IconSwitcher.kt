/*
 * Switches the launcher icon by enabling one activity-alias from a fixed key list and disabling
 * the rest. It then saves the chosen key so restore can reapply it.
 */
package com.garnolio.fj.common.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.garnolio.fj.common.constants.SpConstants

/**
 * 切换桌面图标和名称：清单中每个主题一个 activity-alias（.alias.<key>），只启用选中的那个
 */
object IconSwitcher {
    private const val DEFAULT = "Default"
    private val KEYS = listOf(DEFAULT, "Fire", "Star", "Night", "Dawn", "Aux")

    /**
     * 启用 key 对应的别名，停用其余别名，并记住选择
     */
    fun switchTo(ctx: Context, key: String) {
        // An unknown key falls back to Default, and the saved value is the resolved key. For
        // example, "Blue" saves "Default".
        val target = if (key in KEYS) key else DEFAULT
        for (k in KEYS) {
            val state = if (k == target) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP keeps the process running while each alias state changes.
            ctx.packageManager.setComponentEnabledSetting(
                ComponentName(ctx.packageName, "${ctx.packageName}.alias.$k"), state, PackageManager.DONT_KILL_APP
            )
        }
        SpUtil.putString(ctx, SpConstants.KEY_THEME_MODE, target)
    }

    /**
     * 按保存的选择重新应用别名状态
     */
    fun restore(ctx: Context) = switchTo(ctx, currentKey(ctx))

    fun isDefault(ctx: Context): Boolean = currentKey(ctx) == DEFAULT

    private fun currentKey(ctx: Context): String = SpUtil.getString(ctx, SpConstants.KEY_THEME_MODE) ?: DEFAULT
}
