/*
 * Provides AES encryption that returns hex text, MD5 hex hashing, SHA digests and Base64 decoding.
 * crypt, cryptWithKey and cryptWithDefaults narrow down to cipher, supplying null for the IV and
 * then for the key; an empty key is replaced by deriveDeviceKey, which hashes hardware, device and
 * signing identifiers together. Most failures are logged and reported as null rather than thrown.
 */
package app.kit;

import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoKit extends Kit {

    public String crypt(String data, String cipher, String initialVector, boolean encrypt) {
        return cipher(data, cipher, initialVector, encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE);
    }

    public String cryptWithKey(String data, String cipher, boolean encrypt) {
        return crypt(data, cipher, null, encrypt);
    }

    public String cryptWithDefaults(String data, boolean encrypt) {
        // Both key and IV are defaulted, so the result can only be decrypted where deriveDeviceKey
        // produces the same value.
        return cryptWithKey(data, null, encrypt);
    }

    public final String cipher(String data, String cipher, String initialVector, int encryptMode) {
        try {
            if (isEmpty(data)) {
                return null;
            }
            // The key string can be any length: it is hashed with SHA-256 below, giving the
            // 32-byte key AES accepts.
            if (isEmpty(cipher)) {
                cipher = deriveDeviceKey();
            }
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    digest(cipher.getBytes(), "SHA-256"),
                    "AES"
            );
            AlgorithmParameterSpec algorithmParameterSpec;
            // A supplied IV must encode to exactly 16 bytes, the AES block size; any other length
            // makes init throw, which is logged and gives null.
            if (notEmpty(initialVector)) {
                algorithmParameterSpec = new IvParameterSpec(initialVector.getBytes());
            } else {
                algorithmParameterSpec = new IvParameterSpec(new byte[c.getBlockSize()]);
            }
            c.init(encryptMode, secretKeySpec, algorithmParameterSpec);
            // Decryption expects the hex form that encryption returns and decodes the plaintext as
            // UTF-8; a mismatched key or IV typically fails the padding check and returns null.
            if (encryptMode == Cipher.DECRYPT_MODE) {
                byte[] hexResult = getEncoder().hexToBytes(data);
                byte[] plaintext = c.doFinal(hexResult);
                return new String(plaintext, "UTF-8");
            }
            byte[] encrypted = c.doFinal(data.getBytes("UTF-8"));
            return getEncoder().bytesToHex(encrypted);
        } catch (Exception e) {
            getLogger().logError(e);
        }
        return null;
    }

    public final String deriveDeviceKey() {
        StringBuilder sb = new StringBuilder();
        // Empty parts are skipped and the rest concatenated in fixed order before hashing, so the
        // key changes if any part changes.
        String deviceId = Build.HARDWARE;
        if (notEmpty(deviceId)) {
            sb.append(deviceId);
        }
        deviceId = getDeviceInfo().getAndroidId(getAppContext());
        if (notEmpty(deviceId)) {
            sb.append(deviceId);
        }
        deviceId = getDeviceInfo().getSerialNumber(getAppContext());
        if (notEmpty(deviceId)) {
            sb.append(deviceId);
        }
        Signature signature = getPackageHelper().getSignature(getAppContext());
        if (notNull(signature)) {
            sb.append(signature.toCharsString());
        }
        // Result is an MD5 hex string, used as the key text for cipher.
        return hashString(sb.toString());
    }

    public byte[] decodeBase64(String source) {
        return decodeBase64WithFlags(source, Base64.NO_WRAP);
    }

    public byte[] decodeBase64WithFlags(String source, int flags) {
        return isEmpty(source) ? null : Base64.decode(source, flags);
    }

    public String hashBytes(byte[] data) {
        try {
            // Null or empty input returns an empty string, while a digest error returns null.
            if (data == null || data.length == 0) {
                return "";
            }
            byte[] digest = digest(data, "MD5");
            return getEncoder().bytesToHex(digest);
        } catch (Exception e) {
            getLogger().logError(e);
        }
        return null;
    }

    public byte[] digest(byte[] data, String digestAlgorithm) throws NoSuchAlgorithmException {
        // Null or empty data returns null instead of the digest of zero bytes.
        if (null == data || data.length <= 0) {
            return null;
        }
        MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
        return messageDigest.digest(data);
    }

    public String hashString(String text) {
        // Uses toBytes, so text is encoded with the platform default charset and null text hashes
        // to the empty string.
        return hashBytes(getStreams().toBytes(text));
    }
}
