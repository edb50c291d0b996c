/*
 * Request model of four required non-null strings describing the channel, the device and the app
 * package.
 */
package com.garnolio.fj.data.model.remote.system

data class LoadingInitialSystemInfoRequest(
    val channel: String,
    val deviceBrand: String,
    val deviceModel: String,
    val appPackageName: String
)
