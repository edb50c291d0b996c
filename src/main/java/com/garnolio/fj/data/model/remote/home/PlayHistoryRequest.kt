package com.garnolio.fj.data.model.remote.home

/**
 * 游玩记录请求类
 */
data class PlayHistoryRequest(
    val page: Int?, val pageSize: Int?
)
