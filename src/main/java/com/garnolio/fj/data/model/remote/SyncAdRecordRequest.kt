/*
 * Carries one ad record as nullable fields; only isPreAd and preAdCount are typed, while ecpm and
 * the rest stay strings.
 */
package com.garnolio.fj.data.model.remote

data class SyncAdRecordRequest(
    val adType: String?,
    val groupId: String?,
    val adNetworkId: String?,
    val adUniqueId: String?,
    val adRequestId: String?,
    val adBehavior: String?,
    val ecpm: String?,
    val packageName: String?,
    val placementId: String?,
    val triggerPoint: String?,
    val isPreAd: Boolean?,
    val preAdCount: Int?,
    val preAdStatus: String?,
)
