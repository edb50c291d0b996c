/*
 * Carries only a nullable package name for the home index request.
 */
package com.garnolio.fj.data.model.remote.home

data class HomeIndexRequest(
    val packageName: String?,
)
