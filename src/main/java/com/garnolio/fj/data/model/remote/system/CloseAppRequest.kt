/*
 * Request model holding a single records id, which callers may leave null.
 */
package com.garnolio.fj.data.model.remote.system

data class CloseAppRequest(
    val recordsId: String?
)
