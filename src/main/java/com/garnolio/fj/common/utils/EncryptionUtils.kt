/*
 * Produces a fresh 32-byte random key from one shared SecureRandom. RetrofitConfig creates one per
 * request and passes it to DecryptUtils.
 */
package com.garnolio.fj.common.utils

import java.security.SecureRandom

/**
 * 请求加密密钥：每个请求随机生成一把 AES 密钥，DecryptUtils 用同一把密钥解密该请求的响应
 */
object EncryptionUtils {
    private const val AES_KEY_BYTES = 32
    private val random = SecureRandom()

    class EncryptResult(val aesKey: ByteArray)

    /**
     * 为一次请求生成随机 AES-256 密钥
     */
    fun newEncryptResult(): EncryptResult = EncryptResult(ByteArray(AES_KEY_BYTES).also { random.nextBytes(it) })
}
