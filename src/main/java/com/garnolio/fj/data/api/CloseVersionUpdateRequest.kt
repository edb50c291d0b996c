/*
 * Request body that SystemApiService.closeVersionUpdate sends to the server.
 */
package com.garnolio.fj.data.api

/**
 * Both fields are non-null, so callers must always supply them.
 */
data class CloseVersionUpdateRequest(
    val tksyVersionUpdateSubChannelId: String,
    val userId: String,
)
