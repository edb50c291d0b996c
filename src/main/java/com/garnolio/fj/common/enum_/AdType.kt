package com.garnolio.fj.common.enum_

/**
 * 广告类型，code 作为 adType 上报
 */
enum class AdType(val code: Int) {
    /**
     * Reported as code.toString(); NATIVE sends "3".
     */
    REWARDED(1),
    INTERSTITIAL(2),
    NATIVE(3)
}
