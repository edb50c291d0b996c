package com.garnolio.fj.data.model.remote

/**
 * Behavior report request body.
 */
data class BehaviorAddRequest(
    val triggerPoint: String?,
    val behaviorModule: String?,
    val behaviorType: String?,
    val behaviorTarget: String?,
    val behaviorTargetType: String?,
    val contentName: String?,
    val contentDetail: String?,
    val referer: String?,
    val behaviorDetail: String?
)
