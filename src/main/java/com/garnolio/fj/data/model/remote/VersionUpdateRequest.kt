/*
 * Carries the version-check parameters; all four fields are nullable and have no defaults.
 */
package com.garnolio.fj.data.model.remote

data class VersionUpdateRequest(
    val versionCode: String?,
    val versionNumber: String?,
    val adId: Int?,
    val platform: String?
)
