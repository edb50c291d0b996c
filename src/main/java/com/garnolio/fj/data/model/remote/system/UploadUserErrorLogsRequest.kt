/*
 * Request model carrying log text, version code and log level, all as nullable strings.
 */
package com.garnolio.fj.data.model.remote.system

data class UploadUserErrorLogsRequest(
    val logContent: String?,
    val versionCode: String?,
    val logLevel: String?
)
