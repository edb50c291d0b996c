// Stand-in for the cssky splash SDK's front-ad page data (not served by any registry): the ten
// values SplashAdsActivity builds from the server's advertisement config.
package com.cssky.splash.data

import java.io.Serializable

data class SplashAdData(
    val numberOfAds: Int,
    val imageJson: String?,
    val progressImageJson: String?,
    val imageAdCountJson: String?,
    val titleOfAds: String?,
    val isAdult: Boolean,
    val buttonCooldown: Int,
    val floatingTrafficDownloadUrl: String?,
    val floatingTrafficIcon: String?,
    val adultPromptText: String?
) : Serializable
