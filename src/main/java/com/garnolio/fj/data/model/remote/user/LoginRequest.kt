/*
 * Carries the device, channel and ad identifiers sent at login; only the first three may be null.
 */
package com.garnolio.fj.data.model.remote.user

data class LoginRequest(
    val boxId: String?,
    val oaid: String?,
    val umiId: String?,
    val deviceBrand: String,
    val channel: String,
    val deviceModel: String,
    val adBool: String,
    val adId: String
)
