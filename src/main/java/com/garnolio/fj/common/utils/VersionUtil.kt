/*
 * Reads the running app's version name and version code from its own package info through
 * App.instance, printing the stack trace and returning null or 0 when the lookup throws.
 */
package com.garnolio.fj.common.utils

import com.garnolio.fj.App

object VersionUtil {

    fun getVersionName(): String? {
        return try {
            App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getVersionCode(): Int {
        return try {
            App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
