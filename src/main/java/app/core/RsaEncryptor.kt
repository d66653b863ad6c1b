/*
 * Encrypts strings with RSA under a fixed embedded public key and returns the result as Base64
 * text. encryptPassword prefixes the current millisecond timestamp and a '|' before encrypting.
 * Each call parses the key again and creates a new Cipher, so calls share no state. Any failure
 * while parsing or encrypting reaches the caller as a RuntimeException that wraps the cause.
 */
package app.core

import android.util.Base64

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

/**
 * RSA 加密器
 */
object RsaEncryptor {

    private const val publicKeysvalue = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvGQNCTMASRb02oSs9bvNMc0WzAo5OiyQKBftDvY2XNyi1UkCo4BH3qwHt/XJSzahc5V9Z/97lBXMyEUY3rvxu6AqXqNiB8iOHd1/F2esikMqQ0XPuSkyINaiRrWbJxtUnQPxDK5DSjfNon/H7lgMAQ7I+GW65bQrEP8dIgNyWNQo+uruiWlZdx0LepjuGBW02oYWDq57mRrvE/+u/VBSvmqjGizrvxD8XCphEZ4mAMSDwc/6f/0jQ2z/9KSuVyOhmmel/7yJ5g9msmC1TgiuzZgcPEdHcCeF4G2LkeZRHqREqHwP28WdxgQ4NQPtbuSPllOzDlo2L0iz9VpLo8E4RQIDAQAB"

    /**
     * 对密码进行加密，格式：时间戳|密码
     */
    fun encryptPassword(password: String): String {
        val timestamp = System.currentTimeMillis()
        // For example, "abc" becomes the epoch milliseconds, then '|', then "abc".
        val raw = "$timestamp|$password"
        return encryptRsa(raw)
    }

    /**
     * 使用 RSA/ECB/PKCS1Padding 加密字符串
     */
    fun encryptRsa(data: String): String {
        try {
            val publicKey = parsePublicKey(publicKeysvalue)
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            val bytes = data.toByteArray(Charsets.UTF_8)
            // With PKCS1 padding, input longer than the key size minus 11 bytes fails here, and
            // the failure is wrapped in the RuntimeException below.
            val encrypted = cipher.doFinal(bytes)
            return encodeBase64(encrypted)
        } catch (e: Exception) {
            throw RuntimeException("RSA 加密失败", e)
        }
    }

    fun parsePublicKey(base64Key: String): PublicKey {
        return try {
            val keyBytes = decodeBase64(base64Key)
            val keyFactory = KeyFactory.getInstance("RSA")
            val spec = X509EncodedKeySpec(keyBytes)
            keyFactory.generatePublic(spec)
        } catch (e: Exception) {
            throw RuntimeException("解析 RSA 公钥失败", e)
        }
    }

    fun decodeBase64(str: String): ByteArray {
        return Base64.decode(str, Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun encodeBase64(bytes: ByteArray): String {
        // NO_WRAP keeps the output on one line with no line breaks, and NO_PADDING leaves off any
        // trailing '=' characters.
        val b = Base64.encode(bytes, Base64.NO_PADDING or Base64.NO_WRAP)
        return String(b, Charsets.UTF_8)
    }
}
