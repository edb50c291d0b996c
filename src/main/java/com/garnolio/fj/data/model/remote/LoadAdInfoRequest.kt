/*
 * Holds the details of one ad load as a flat record, with numeric and flag values such as ecpm,
 * loadPriority and isHeaderBidding kept as text rather than numbers or booleans.
 */
package com.garnolio.fj.data.model.remote

/**
 * Every field is nullable, so any value may be absent.
 */
data class LoadAdInfoRequest(
    val placementId: String?,
    val networkPlacementId: String?,
    val networkId: String?,
    val networkName: String?,
    val groupId: String?,
    val abFlag: String?,
    val loadPriority: String?,
    val playPriority: String?,
    val ecpm: String?,
    val currency: String?,
    val isHeaderBidding: String?,
    val loadId: String?,
    val userId: String?,
    val adType: String?,
    val networkAdType: String?,
    val scene: String?,
    val pecpm: String?,
    val options: String?,
    val bidType: String?,
    val adSourceIndex: String?,
    val channelObject: String?,
    val advertiserId: String?,
    val channelId: String?,
    val showId: String?,
)
