/*
 * Paging request for games in one category; every field may be null.
 */
package com.garnolio.fj.data.model.remote.classification

data class GameListByCategoryRequest(
    val categoryId: String?,
    val pageNum: Int?,
    val pageSize: Int?
)
