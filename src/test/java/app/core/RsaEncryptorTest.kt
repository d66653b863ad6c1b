package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RsaEncryptorTest {

    @Test
    fun passwordIsOneUnpaddedBase64BlockOfTheKeySize() {
        val first = RsaEncryptor.encryptPassword("secret1")
        val second = RsaEncryptor.encryptPassword("secret1")

        // A 2048-bit key gives 256 bytes, which is 342 Base64 characters without padding.
        assertEquals(342, first.length)
        assertFalse(first.contains('=') || first.contains('\n'))
        assertEquals(256, RsaEncryptor.decodeBase64(first).size)
        // PKCS#1 v1.5 padding is random, so the same password never gives the same text twice.
        assertNotEquals(first, second)
    }

    @Test(expected = RuntimeException::class)
    fun inputLongerThanTheKeyAllowsFails() {
        RsaEncryptor.encryptRsa("x".repeat(246))
    }
}
