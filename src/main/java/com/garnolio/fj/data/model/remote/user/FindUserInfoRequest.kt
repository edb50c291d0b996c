/*
 * Callers must pass adId explicitly, since it has no default, though null is allowed.
 */
package com.garnolio.fj.data.model.remote.user

data class FindUserInfoRequest(
    val adId: String?
)
