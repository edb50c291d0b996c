package com.garnolio.fj.ad

import java.util.UUID
import kotlin.random.Random

/**
 * 广告相关 id 生成
 */
object AdIdGenerator {

    /**
     * 广告组 id：同一解锁任务内观看的多条广告共用一个
     */
    fun generateIdForAdGroupId(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * 快手广告 requestId 为空或为 "0" 时替代使用：毫秒时间戳加 6 位随机数
     */
    fun generateIdForKS(): String = "${System.currentTimeMillis()}${Random.nextInt(100000, 1000000)}"
}
