/*
 * Makes short random URL-safe tokens from a shared SecureRandom: 8 bytes become 11 Base64
 * characters using - and _, with no padding or line break.
 */
package app.security;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class RandomTokens {

  public static final SecureRandom secureRandom = new SecureRandom();

  @NonNull
  public static String randomToken() {
    byte[] bytes = new byte[8];
    secureRandom.nextBytes(bytes);
    return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
  }

  public static Object placeholder() {
    return "#####";
  }
}
