/*
 * Wraps the game id, as a nullable string, for a detail request.
 */
package com.garnolio.fj.data.model.remote.classification

data class GameDetailRequest(
    val gameId: String?
)
