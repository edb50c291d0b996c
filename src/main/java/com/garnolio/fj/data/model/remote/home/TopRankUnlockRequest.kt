package com.garnolio.fj.data.model.remote.home

/**
 * 排行榜解锁请求
 */
data class TopRankUnlockRequest(
    val rankCode: String,
    val groupId: String
)
