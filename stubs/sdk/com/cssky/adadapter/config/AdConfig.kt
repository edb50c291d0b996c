// Stand-in for the cssky ad adapter's configuration classes (ad mediation SDK, not served by any
// registry): the platform and placement ids App.initADSDK hands to AdManager.init.
package com.cssky.adadapter.config

enum class AdPlatformType {
    TAKU
}

class PlacementID(
    val appId: String?,
    val appKey: String?,
    val rewardId: String?,
    val interstitialId: String?,
    val nativeId: String?,
    val bannerId: String?,
    val splashId: String?,
    val csjSplashId: String?
)

class AdConfig(
    val platform: AdPlatformType,
    val placementID: PlacementID
)
