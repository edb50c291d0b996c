// Stand-in for the OAID device-identifier library (not served by Maven Central). There is no
// vendor OAID service here: the OAID is a random id made once and kept in this stand-in's own
// preferences; the Android id is Settings.Secure.ANDROID_ID, or that kept id when it is absent.
package com.github.gzuliyujiang.oaid

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings
import java.util.UUID

object DeviceIdentifier {

    private const val PREFS = "oaid_stand_in"
    private const val KEY_ID = "id"

    @JvmStatic
    fun register(application: Application) {
        getOAID(application)
    }

    @JvmStatic
    fun getOAID(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_ID, it).apply()
        }
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotEmpty() } ?: getOAID(context)
}
