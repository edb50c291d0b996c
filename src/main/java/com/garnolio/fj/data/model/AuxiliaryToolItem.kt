package com.garnolio.fj.data.model

/**
 * 辅助工具 Item。
 */
data class AuxiliaryToolItem(
    val name: String,
    val description: String,
    val usageCount: String,
    val isHot: Boolean = false,
    var unlocked: Boolean = false
)
