/*
 * Decrypts server response bodies with the same AES key that encrypted the request body.
 * getRealBody calls decrypt and either returns a body string or throws. decrypt unwraps a
 * JSON-quoted string, parses it as an object, and treats it as encrypted only when all five
 * envelope keys are present. For an envelope it rebuilds a path-bound payload, compares its
 * HMAC-SHA256 hex with the sent sign, and runs AES-GCM only on a match. Any exception along the
 * way becomes a non-json result that holds the raw input.
 */
package com.garnolio.fj.common.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 运行时响应解密工具。
 * 复用请求 Body 加密的 AES 密钥解密服务端响应体。
 */
object DecryptUtils {

    /**
     * One Gson instance serves unwrapping, map parsing and the re-serialising fallbacks in
     * getRealBody.
     */
    private val gson = Gson()

    /**
     * Tag length in bits, so the last 16 bytes of the decoded ciphertext are the GCM tag; doFinal
     * throws if they do not verify.
     */
    private const val GCM_TAG_LENGTH = 128

    /**
     * 返回值表示解密流程的当前结果。
     * - type = "plain-json"           → 明文 JSON（json, plainText 字段有值）
     * - type = "encrypted-json"       → 成功解密（encrypted, decrypted, plainText 字段有值）
     * - type = "encrypted-json-sign-mismatch" → 签名不匹配（json, expectedSign, actualSign 有值）
     * - type = "non-json"             → 解析或解密失败（raw 有值）
     */
    data class DecryptResult(
        val type: String,
        val json: Map<String, Any>? = null,          // plain-json / encrypted-json-sign-mismatch
        val encrypted: Map<String, Any>? = null,      // encrypted-json
        val decrypted: Any? = null,                   // encrypted-json，解密后的对象
        val expectedSign: String? = null,             // encrypted-json-sign-mismatch
        val actualSign: String? = null,               // encrypted-json-sign-mismatch
        val raw: String? = null,                      // non-json
        val plainText: String? = null,
    )

    /**
     * 解密响应体并返回实际业务数据。
     *
     * @param result 服务端响应字符串
     * @param encryptResult 请求加密时使用的同一组密钥
     * @param requestPath 请求路径
     * @return 解密后的业务数据字符串
     */
    fun getRealBody(
        result: String,
        encryptResult: EncryptionUtils.EncryptResult,
        requestPath: String,
    ): String {
        /**
         * The key must be the one used for this very request; any other key ends in a sign
         * mismatch and so in the exception below.
         */
        val decryptResult = decrypt(result, encryptResult.aesKey, requestPath)
        /**
         * plainText is preferred so the caller gets the exact server text; re-serialising a Gson
         * Map<String, Any> would turn every number into a Double, e.g. 1 into 1.0.
         */
        return when (decryptResult.type) {
            "plain-json" -> decryptResult.plainText ?: gson.toJson(decryptResult.json)

            "encrypted-json" -> {
                decryptResult.plainText ?: gson.toJson(decryptResult.decrypted)
            }

            else -> throw IllegalStateException("响应解密失败: ${decryptResult.type}")
        }
    }

    /**
     * 解密响应：
     * 1. 按 key 名判（检查 iv/ciphertext/timestamp/nonce/sign 等 key）
     * 2. 若无加密特征 → 返回 plain-json
     * 3. 若有加密特征 → 验证 HMAC 签名 → AES-GCM 解密 → 返回 encrypted-json
     */
    fun decrypt(
        response: String,
        aesKey: ByteArray,
        requestPath: String,
    ): DecryptResult {
        return try {
            // A body such as "\"{...}\"" (JSON text wrapped in a JSON string) becomes the inner
            // text; input without a leading quote passes unchanged.
            val json = unwrapJsonString(response.trim())
            // Arrays, bare values and invalid JSON throw here and end as non-json; empty input
            // yields an empty map and so plain-json.
            val parsed = parseJson(json)

            // 要求同时具备 iv + ciphertext + timestamp + nonce + sign 才认定为加密结构。
            val hasEncryptedShape = parsed.keys.containsAll(setOf("iv", "ciphertext", "timestamp", "nonce", "sign"))

            // Lacking even one of the five keys is enough to treat the body as plain.
            if (!hasEncryptedShape) {
                return DecryptResult(type = "plain-json", json = parsed, plainText = json)
            }

            // iv and ciphertext stay as their Base64 text, because the sign covers the strings
            // exactly as sent.
            val iv = parsed["iv"].toString()
            val ciphertext = parsed["ciphertext"].toString()
            // Gson reads JSON numbers as Double, so toLong drops any fraction; a string timestamp
            // fails the cast and ends as non-json.
            val timestamp = (parsed["timestamp"] as Number).toLong()
            val nonce = parsed["nonce"].toString()
            val ownSign = parsed["sign"].toString()

            // Example payload: path=/a&iv=AAA&ciphertext=BBB&timestamp=123&nonce=n1. Because the
            // path is included, a body signed for another path does not match.
            val signPayload = buildResponseSignPayload(requestPath, iv, ciphertext, timestamp, nonce)
            // The same AES key bytes serve as the HMAC key.
            val expectedSign = hmacSha256Hex(signPayload, aesKey)

            // Comparing without case lets uppercase hex from the server match the lowercase hex
            // built here; on a mismatch nothing is decrypted.
            if (!expectedSign.equals(ownSign, ignoreCase = true)) {
                return DecryptResult(
                    type = "encrypted-json-sign-mismatch",
                    json = parsed,
                    expectedSign = expectedSign,
                    actualSign = ownSign,
                )
            }

            val plainText = aesGcmDecrypt(iv, ciphertext, aesKey)
            // Plaintext that is not a JSON object is kept as a String in decrypted.
            val decrypted = try { parseJson(plainText) } catch (_: Exception) { plainText }
            DecryptResult(type = "encrypted-json", encrypted = parsed, decrypted = decrypted, plainText = plainText)
        } catch (e: Exception) {
            // Only the exception class and message are logged; the response itself is returned in
            // raw.
            LogUtil.d("okhttp.OkHttpClient", "decrypt error: ${e.javaClass.simpleName}: ${e.message}")
            DecryptResult(type = "non-json", raw = response)
        }
    }

    /**
     * aesKey must be 16, 24 or 32 bytes or init throws; a bad tag throws from doFinal, and decrypt
     * catches both.
     */
    private fun aesGcmDecrypt(ivB64: String, ciphertextB64: String, aesKey: ByteArray): String {
        val ivBytes = Base64.decode(ivB64, Base64.DEFAULT)
        val cipherBytes = Base64.decode(ciphertextB64, Base64.DEFAULT)
        val keySpec = SecretKeySpec(aesKey, "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(GCM_TAG_LENGTH, ivBytes))
        return String(cipher.doFinal(cipherBytes), Charsets.UTF_8)
    }

    private fun hmacSha256Hex(content: String, key: ByteArray): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        // Each byte becomes two lowercase hex digits, so the 32-byte MAC yields 64 characters.
        return mac.doFinal(content.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    private fun buildResponseSignPayload(
        requestPath: String,
        iv: String,
        ciphertext: String,
        timestamp: Long,
        nonce: String,
    ): String {
        // Field order and separators must match the signer's string character for character.
        return "path=$requestPath&iv=$iv&ciphertext=$ciphertext&timestamp=$timestamp&nonce=$nonce"
    }

    private fun parseJson(json: String): Map<String, Any> {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // Gson returns null for empty input, which is mapped to an empty map.
        return gson.fromJson<Map<String, Any>>(json, type) ?: emptyMap()
    }

    private fun unwrapJsonString(response: String): String {
        // If the quoted text is not a valid JSON string, the original input is used as is.
        if (!response.startsWith("\"")) return response
        return try {
            gson.fromJson(response, String::class.java) ?: response
        } catch (_: Exception) {
            response
        }
    }
}
