/*
 * Request model with one optional content string, serialized under the key content.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("content") val content: String? = null
)
