/*
 * Paging request; built without arguments, it asks for page 1 with 10 items.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class DurationDetailRequest(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10
)
