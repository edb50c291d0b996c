/*
 * Checks that DecryptUtils.getRealBody passes plain business JSON through unchanged and recovers
 * it from the server's encrypted envelope, whether that envelope arrives as an object or as a JSON
 * string. It also checks that an envelope signed over another path, or a non-JSON body, throws
 * IllegalStateException. The envelope is built by encrypted with the keys from
 * EncryptionUtils.newEncryptResult, so the round trip works only while those keys match what
 * getRealBody decrypts and verifies with.
 */
package com.garnolio.fj

import com.garnolio.fj.common.utils.DecryptUtils
import com.garnolio.fj.common.utils.EncryptionUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** DecryptUtils.getRealBody: plain JSON, the encrypted response format, and the bodies it must refuse. */
@RunWith(RobolectricTestRunner::class)
class DecryptUtilsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets fresh keys; aesKey is both the
     * AES-GCM key and the HMAC key.
     */
    private val keys = EncryptionUtils.newEncryptResult()
    private val plain = """{"code":200,"message":"success","data":{"duration":30}}"""

    /** The server's encrypted form of [text]: AES-GCM under the request's key, HMAC-SHA256 sign over path and fields. */
    private fun encrypted(text: String, path: String): String {
        // Each call draws a fresh 12-byte IV, and the tag is 128 bits, so two calls on the same
        // text give different ciphertexts.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keys.aesKey, "AES"), GCMParameterSpec(128, iv))
        val ivB64 = Base64.getEncoder().encodeToString(iv)
        val ct = Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
        val ts = System.currentTimeMillis()
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(keys.aesKey, "HmacSHA256")) }
        // The fields are joined in exactly this order; a change in order, path or any value
        // changes the HMAC, and the sign check fails.
        val sign = mac.doFinal("path=$path&iv=$ivB64&ciphertext=$ct&timestamp=$ts&nonce=n7".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return """{"iv":"$ivB64","ciphertext":"$ct","timestamp":$ts,"nonce":"n7","sign":"$sign"}"""
    }

    @Test
    fun plainAndEncryptedBodiesGiveTheBusinessJson() {
        assertEquals(plain, DecryptUtils.getRealBody(plain, keys, "/user/signIn"))
        val body = encrypted(plain, "/user/signIn")
        assertEquals(plain, DecryptUtils.getRealBody(body, keys, "/user/signIn"))
        // the same body sent as a JSON string
        assertEquals(plain, DecryptUtils.getRealBody(Gson().toJson(body), keys, "/user/signIn"))
    }

    @Test
    fun signMismatchAndNonJsonAreRefused() {
        // signed for another path
        val body = encrypted(plain, "/user/balance")
        // The sign was computed over path=/user/balance, so the one recomputed for /user/signIn
        // differs.
        assertThrows(IllegalStateException::class.java) { DecryptUtils.getRealBody(body, keys, "/user/signIn") }
        // The body is neither plain JSON nor an envelope.
        assertThrows(IllegalStateException::class.java) { DecryptUtils.getRealBody("<html>502</html>", keys, "/user/signIn") }
    }
}
