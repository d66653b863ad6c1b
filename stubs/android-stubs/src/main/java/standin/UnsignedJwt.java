/*
 * Shared by the sign-in stand-ins (Google Sign-In's SignInActivity, LINE Login's LineLoginActivity):
 * the unsigned JWT ({"alg":"none"}) each hands out as its token, whose claims carry the signed-in
 * user: iss, aud, sub (the id), name, iat. The stub server reads the claims back.
 */
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class UnsignedJwt {
    private UnsignedJwt() {
    }

    public static String of(String issuer, String audience, String id, String name) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", issuer)
                    .put("aud", audience)
                    .put("sub", id)
                    .put("name", name)
                    .put("iat", System.currentTimeMillis() / 1000);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
