// Stand-in for the cssky ad adapter's per-ad info record (ad mediation SDK, not served by any
// registry): the ids and price the SDK passes with each callback.
package com.cssky.adadapter.model

data class AdEcpmInfo(
    var adUniqueId: String? = null,
    var adType: String? = null,
    var placementId: String? = null,
    var requestId: String? = null,
    var networkId: String? = null,
    var ecpm: String? = null
)
