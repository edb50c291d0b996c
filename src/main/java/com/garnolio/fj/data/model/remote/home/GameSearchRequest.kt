/*
 * Search input carrying a keyword plus an optional page number and page size.
 */
package com.garnolio.fj.data.model.remote.home

data class GameSearchRequest(
    val keyword: String?,
    val pageNum: Int?,
    val pageSize: Int?,
)
