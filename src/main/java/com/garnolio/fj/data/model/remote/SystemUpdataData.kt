/*
 * Holds one version-update record filled by Gson from the JSON keys named in @SerializedName.
 * Every field has a default, so a key missing from the JSON leaves null, false or 0.
 */
package com.garnolio.fj.data.model.remote

import com.google.gson.annotations.SerializedName

/**
 * isForceUpdate falls back to false when absent. tksyVersionUpdateSubChannelId is nullable but
 * defaults to 0, so it is null only when the JSON holds an explicit null.
 */
data class SystemUpdataData(
    @SerializedName("id")
    val id:String?=null,

    @SerializedName("versionCode")
    val versionCode:String?=null,

    @SerializedName("versionName")
    val versionName:String?=null,

    @SerializedName("apkPath")
    val apkPath:String?=null,

    @SerializedName("advertiser")
    val advertiser:String?=null,

    @SerializedName("isForceUpdate")
    val isForceUpdate:Boolean=false,  // true-强制更新，false-不强制

    @SerializedName("updateMsg")
    val updateMsg:String?=null,  //说明

    @SerializedName("remark")
    val remark:String?=null,

    @SerializedName("updateTime")
    val updateTime:String?=null,

    @SerializedName("tksyVersionUpdateSubChannelId")
    val tksyVersionUpdateSubChannelId:Int?=0
)
